package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

/**
 * Dropdown for automatic connection selection.
 */
final class AutoConnectDropDown extends DropDownBuilder {

    /**
     * Creates the dropdown builder.
     * @param owner panel this control is a part of
     * @param id id of the dropdown
     */
    AutoConnectDropDown(final RopeDifficultyDropDownPanel owner,
            final String id) {
        // The id given here is the lookup key for the built control.
        super(id);
        alignRight();
        set("displayItems", "3");
        // Not focusable, so focus is left on the window buttons.
        focusable(false);
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

    }

}
