package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageLevelDropDownPanel is the container with dropdown to select the cage
 * level in the CagePopup.
 */
final class CageLevelDropDownPanel extends PanelBuilder {
    /**
     * Creates the CageLevelDropDownPanel.
     *
     * @param owner Parent panel
     */
    CageLevelDropDownPanel(final CageLevelRowPanel owner) {
        // Takes the other half of the row.
        width("50%");
        childLayoutVertical();

        // dropdown
        control(new CageLevelDropDown(this, "dropDownLevel"));
    }
}
