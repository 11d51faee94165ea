package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the rope object type
 */
final class RopeObjectTypeDropDown extends DropDownBuilder
{

    /**
     * constructor
     * @param parent an instance of RopeObjectTypeDropDownPanel
     * @param id simple id
     */
    RopeObjectTypeDropDown(final RopeObjectTypeDropDownPanel parent,
        final String id)
    {
        super(id);
        // The control is right-aligned in its column.
        alignRight();
        set("displayItems", "2");
        // The drop-down takes no keyboard focus.
        focusable(false);
        height((22 * Simulator.scale) + "px");
    }
}
