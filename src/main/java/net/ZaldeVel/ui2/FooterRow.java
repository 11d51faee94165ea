package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Row with the shadow intensity label and its text field.
 */
final class FooterRow extends PanelBuilder {
    /**
     * Set before the children are built, so they can reach it through this row.
     */
    ShadowSettingsContentPanel screen;

    FooterRow(ShadowSettingsContentPanel screen) {
        this.screen = screen;
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        panel(new ShadowIntensityLabelPanel(this));
        panel(new ShadowIntensityFieldPanel(this));
    }
}
