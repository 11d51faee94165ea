/*
 * Focusable continue button that fills leftover row width ("*") and stands 22 pixels times
 * Simulator.scale tall; the two "*" buttons split the space beside the gap.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverOkButtonBuilder extends ButtonBuilder {
    HoverOkButtonBuilder(final HoverContinueStopPanelBuilder parent, final String id, final String text) {
        super(id, text);
        this.width("*");
        this.height(22 * Simulator.scale + "px");
        this.focusable(true);
    }
}
