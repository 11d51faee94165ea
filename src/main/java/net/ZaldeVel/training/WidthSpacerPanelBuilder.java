/*
 * Empty panel giving a vertical gap of 6 pixels times Simulator.scale between the rope width and
 * rope details rows.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class WidthSpacerPanelBuilder extends PanelBuilder {
    WidthSpacerPanelBuilder(final LassoContentPanelBuilder parent) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
