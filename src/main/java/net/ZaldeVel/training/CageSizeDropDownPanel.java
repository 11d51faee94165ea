package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageSizeDropDownPanel is the container with dropdown to select size
 * in the CagePopup.
 */
final class CageSizeDropDownPanel extends PanelBuilder {
    /**
     * Creates the CageSizeDropDownPanel.
     *
     * @param owner Parent panel
     */
    CageSizeDropDownPanel(final CageSizeRowPanel owner) {
        // Takes the other half of the size row.
        width("50%");
        childLayoutVertical();

        // dropdown
        control(new CageSizeDropDown(this, "dropDownSize"));
    }
}
