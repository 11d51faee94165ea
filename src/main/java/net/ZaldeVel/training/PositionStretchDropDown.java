package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the position stretch
 */
final class PositionStretchDropDown extends DropDownBuilder
{
    /**
     * constructor
     * @param parent an instance of PositionStretchDropDownPanel
     * @param id simple id
     */
    PositionStretchDropDown(final PositionStretchDropDownPanel parent,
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
