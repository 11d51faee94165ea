package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

/**
 * Dropdown for hook position selection.
 */
final class RopeHookDropDown extends DropDownBuilder {

    /**
     * Creates the dropdown builder.
     * @param owner panel this control is a part of
     * @param id id of the dropdown
     */
    RopeHookDropDown(final RopeHookDropDownPanel owner, final String id) {
        // The id passed here is the one Nifty uses to find the control later.
        super(id);
        alignRight();
        set("displayItems", "3");
        // Not focusable, so keyboard focus stays on the window buttons.
        focusable(false);
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

    }

}
