package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the rope details
 */
final class DetailsDropDown extends DropDownBuilder
{
    /**
     * constructor
     * @param parent an instance of DetailsDropDownPanel
     * @param id simple id
     */
    DetailsDropDown(final DetailsDropDownPanel parent,
        final String id)
    {
        super(id);
        // The control is right-aligned in its column.
        alignRight();
        set("displayItems", "3");
        // The drop-down takes no keyboard focus.
        focusable(false);
        height((22 * Simulator.scale) + "px");
    }
}
