package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

/**
 * CageLevelDropDown builds the dropdown for cage level
 * selection in the CagePopup.
 */
final class CageLevelDropDown extends DropDownBuilder {

    /**
     * Creates the CageLevelDropDown.
     *
     * @param owner parent panel
     * @param id id of the dropdown
     */
    CageLevelDropDown(final CageLevelDropDownPanel owner, final String id) {
        // The id is the key used by findNiftyControl.
        super(id);
        alignRight();
        set("displayItems", "6");
        // Not focusable, so focus stays on the buttons.
        focusable(false);
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

    }

}
