/*
 * Horizontal row 22 pixels times Simulator.scale tall that pairs the details label on the left
 * with the details drop-down panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RopeDetailsRowPanelBuilder extends PanelBuilder {
    LassoContentPanelBuilder parentPanel;

    RopeDetailsRowPanelBuilder(final LassoContentPanelBuilder parentPanel) {
        // Set first because children read parentPanel while they are being constructed.
        this.parentPanel = parentPanel;
        this.childLayoutHorizontal();
        this.height(22 * Simulator.scale + "px");
        this.panel(new RopeDetailsLabelPanelBuilder(this));
        this.panel(new DetailsDropDownPanel2(this));
    }
}
