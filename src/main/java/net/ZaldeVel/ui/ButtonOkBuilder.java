package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonOkBuilder extends ButtonBuilder {
    /**
     * The only focusable button in the bar, so keyboard focus can land on OK.
     */
    ButtonOkBuilder(
            final FlightCurveButtonsPanel owner,
            final String id,
            final String text) {
        super(id, text);
        alignRight();
        // Width, height and margins all scale with Simulator.scale, e.g. 150px becomes
        // 300px at factor 2.
        width(150 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
        focusable(true);
    }
}
