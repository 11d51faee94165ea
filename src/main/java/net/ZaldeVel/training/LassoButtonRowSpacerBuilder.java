/*
 * Empty panel giving a vertical gap of 16 pixels times Simulator.scale between the hook position
 * row and the lasso button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoButtonRowSpacerBuilder extends PanelBuilder {
    LassoButtonRowSpacerBuilder(final LassoContentPanelBuilder parent) {
        this.childLayoutCenter();
        this.height(16 * Simulator.scale + "px");
    }
}
