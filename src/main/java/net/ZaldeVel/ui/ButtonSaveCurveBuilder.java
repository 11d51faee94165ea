/*
 * Configures the right-aligned save-curve button; the caller supplies its id and label, and
 * Simulator.scale sets its size and margins.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonSaveCurveBuilder extends ButtonBuilder {
    ButtonSaveCurveBuilder(
            final FlightCurveButtonsPanel owner,
            final String id,
            final String text) {
        super(id, text);
        alignRight();
        width(150 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        // A 5px margin on each side at factor 1 leaves 10px between neighbouring buttons.
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
        focusable(false);
    }
}
