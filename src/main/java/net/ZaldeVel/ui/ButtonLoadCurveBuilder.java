/*
 * Configures the right-aligned load-curve button with the same scaled size and margins as the
 * other buttons in the flight curve bar.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonLoadCurveBuilder extends ButtonBuilder {
    ButtonLoadCurveBuilder(
            final FlightCurveButtonsPanel owner,
            final String id,
            final String text) {
        super(id, text);
        alignRight();
        width(150 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
        // The button is not focusable, so keyboard focus skips it.
        focusable(false);
    }
}
