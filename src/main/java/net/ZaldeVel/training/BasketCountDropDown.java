package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * DropDown for the number of baskets
 */
final class BasketCountDropDown extends DropDownBuilder
{

    /**
     * constructor
     * @param parent an instance of BasketCountDropDownPanel
     * @param id simple id
     */
    BasketCountDropDown(final BasketCountDropDownPanel parent,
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
