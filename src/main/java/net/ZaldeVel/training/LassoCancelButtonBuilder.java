/*
 * Builds the stop or cancel button in the lasso continue/stop row; it fills leftover width ("*")
 * and is 22 pixels times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoCancelButtonBuilder extends ButtonBuilder {
    LassoCancelButtonBuilder(final LassoContinueStopPanelBuilder parent, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
    }
}
