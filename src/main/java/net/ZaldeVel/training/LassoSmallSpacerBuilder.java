/*
 * Empty panel giving a small vertical gap of 6 pixels times Simulator.scale below the lasso
 * header.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoSmallSpacerBuilder extends PanelBuilder {
    LassoSmallSpacerBuilder(final LassoContentPanelBuilder parent) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
