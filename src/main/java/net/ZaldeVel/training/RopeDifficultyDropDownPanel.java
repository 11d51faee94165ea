package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel for dropdown.
 */
final class RopeDifficultyDropDownPanel extends PanelBuilder {

    /**
     * Creates the panel for the dropdown.
     * @param owner panel this panel is a part of
     */
    RopeDifficultyDropDownPanel(final RopeDifficultyRowPanel owner) {
        // Together with the 60% label panel this fills the whole row.
        width("40%");
        childLayoutVertical();

        // dropdown
        control(new AutoConnectDropDown(this,
                "dropDownAutomaticConnection"));
    }
}
