/*
 * An empty panel that gives a vertical gap of 16 scaled pixels inside the feed-forward panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSpacer2 extends PanelBuilder {
    NickSpacer2(
            final FeedForwardPanel owner) {
        super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }
}
