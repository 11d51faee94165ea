package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel for dropdown.
 */
final class RopeHookDropDownPanel extends PanelBuilder {

    /**
     * Creates the panel for the dropdown.
     * @param owner panel this panel is a part of
     */
    RopeHookDropDownPanel(final RopeHookRowPanel owner) {
        // Pairs with the 60% label panel so the row widths add up to 100%.
        width("40%");
        childLayoutVertical();

        // dropdown selection
        control(new RopeHookDropDown(this, "dropDownHookPosition"));
    }
}
