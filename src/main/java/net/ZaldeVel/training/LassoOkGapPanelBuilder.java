/*
 * Fixed horizontal gap of 8 pixels times Simulator.scale between the lasso continue and stop
 * buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoOkGapPanelBuilder extends PanelBuilder {
    LassoOkGapPanelBuilder(final LassoContinueStopPanelBuilder parent) {
        this.width(8 * Simulator.scale + "px");
    }
}
