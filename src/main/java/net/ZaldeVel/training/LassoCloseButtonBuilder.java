/*
 * Builds the close button in the lasso start/close row; it fills leftover width ("*") and is 22
 * pixels times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoCloseButtonBuilder extends ButtonBuilder {
    LassoCloseButtonBuilder(final LassoStartClosePanelBuilder parent, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
    }
}
