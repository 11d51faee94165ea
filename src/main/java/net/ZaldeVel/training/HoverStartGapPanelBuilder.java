/*
 * Fixed horizontal gap of 8 pixels times Simulator.scale between the start and close buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverStartGapPanelBuilder extends PanelBuilder {
    HoverStartGapPanelBuilder(final HoverStartClosePanelBuilder parent) {
        this.width(8 * Simulator.scale + "px");
    }
}
