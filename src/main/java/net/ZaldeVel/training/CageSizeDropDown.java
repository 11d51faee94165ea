package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

/**
 * CageSizeDropDown builds the dropdown for cage size
 * selection in the CagePopup.
 */
final class CageSizeDropDown extends DropDownBuilder {

    /**
     * Creates the CageSizeDropDown.
     *
     * @param owner parent panel
     * @param id id of the dropdown
     */
    CageSizeDropDown(final CageSizeDropDownPanel owner, final String id) {
        super(id);
        alignRight();
        set("displayItems", "3");
        // Not focusable, so focus stays on the buttons.
        focusable(false);
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

    }

}
