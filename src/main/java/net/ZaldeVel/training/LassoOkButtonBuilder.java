/*
 * Focusable continue button, 22 pixels times Simulator.scale tall and filling leftover width;
 * LassoPopup schedules initial focus to its id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class LassoOkButtonBuilder extends ButtonBuilder {
    LassoOkButtonBuilder(final LassoContinueStopPanelBuilder parent, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
        this.focusable(true);
    }
}
