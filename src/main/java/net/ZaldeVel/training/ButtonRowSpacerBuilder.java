/*
 * Empty panel that adds a fixed vertical gap of 16 pixels times Simulator.scale; a scale of 2
 * gives 32 pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonRowSpacerBuilder extends PanelBuilder {
    ButtonRowSpacerBuilder(final HoverRootPanelBuilder context) {
        this.childLayoutCenter();
        this.height(16 * Simulator.scale + "px");
    }
}
