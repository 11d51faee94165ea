package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel for dropdown label.
 */
final class RopeHookLabelPanel extends PanelBuilder {
    /**
     * Kept so the label text can walk up the owner chain to reach the localized bundle.
     */
    RopeHookRowPanel row;

    /**
     * Creates the panel for the dropdown label.
     * @param owner panel this panel is a part of
     */
    RopeHookLabelPanel(final RopeHookRowPanel owner) {
        super();
        row = owner;

        // Label takes 60% and the dropdown panel takes the other 40%, so the row fills exactly
        // 100%.
        width("60%");
        childLayoutHorizontal();

        // Padding scales with the UI; at scale 1.5 each side is "15.0px".
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label
        text(new RopeHookLabelText(this));
    }
}
