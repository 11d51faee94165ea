/*
 * Fixed horizontal gap of 8 pixels times Simulator.scale between the continue and stop buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverGapPanelBuilder extends PanelBuilder {
    HoverGapPanelBuilder(final HoverContinueStopPanelBuilder parent) {
        this.width(8 * Simulator.scale + "px");
    }
}
