/*
 * Configures a right-aligned button for the flight curve bar, sized in scaled pixels at 150 by 22
 * when the factor is 1.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonOkSaveBuilder extends ButtonBuilder {
    ButtonOkSaveBuilder(
            final FlightCurveButtonsPanel owner,
            final String id,
            final String text) {
        super(id, text);
        alignRight();
        width(150 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
        // Unlike ButtonOkBuilder, this button never takes focus.
        focusable(false);
    }
}
