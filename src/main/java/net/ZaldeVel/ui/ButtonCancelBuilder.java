/*
 * Configures a non-focusable, right-aligned button of fixed pixel size for the flight curve button
 * bar.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonCancelBuilder extends ButtonBuilder {
    ButtonCancelBuilder(
            final FlightCurveButtonsPanel owner,
            final String id,
            final String text) {
        super(id, text);
        alignRight();
        // Pixel sizes scale with Simulator.scale, so at factor 1 this button is 150px wide.
        width(150 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
        focusable(false);
    }
}
