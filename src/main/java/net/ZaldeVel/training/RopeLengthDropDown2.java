package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the rope length
 */
final class RopeLengthDropDown2 extends DropDownBuilder
{

    /**
     * constructor
     * @param parent an instance of RopeLengthDropDownPanel
     * @param id simple id
     */
    RopeLengthDropDown2(final RopeLengthDropDownPanel parent,
        final String id)
    {
        super(id);
        // The control is right-aligned in its column.
        alignRight();
        set("displayItems", "6");
        // The drop-down takes no keyboard focus.
        focusable(false);
        height((22 * Simulator.scale) + "px");
    }
}
