package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSpacer2 extends PanelBuilder {
    /**
     * Vertical gap of 16 times Simulator.scale pixels between rows.
     */
    RollSpacer2(
            final FeedForwardPanel owner) {
        super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }
}
