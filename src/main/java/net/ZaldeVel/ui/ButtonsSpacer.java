package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ButtonsSpacer extends PanelBuilder {
    /**
     * Gap of 16 times Simulator.scale pixels above the button bar.
     */
    ButtonsSpacer(
            final FlightCurvePanelBuilder owner) {
        super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }
}
