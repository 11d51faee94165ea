package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the number of rope objects
 */
final class RopeNumberDropDown extends DropDownBuilder
{
    
    /**
     * constructor
     * @param parent an instance of RopeNumberDropDownPanel
     * @param id simple id
     */
    RopeNumberDropDown(final RopeNumberDropDownPanel parent,
        final String id)
    {
        super(id);
        // The control is right-aligned within its 40% column.
        alignRight();
        set("displayItems", "6");
        // The drop-down takes no keyboard focus.
        focusable(false);
        height((22 * Simulator.scale) + "px");
    }
}
