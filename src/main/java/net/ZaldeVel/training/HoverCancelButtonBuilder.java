/*
 * Focusable button that takes whatever row width is left ("*") and stands 22 pixels times
 * Simulator.scale tall, so a scale of 2 gives 44 pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverCancelButtonBuilder extends ButtonBuilder {
    HoverCancelButtonBuilder(final HoverContinueStopPanelBuilder parent, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
        this.focusable(true);
    }
}
