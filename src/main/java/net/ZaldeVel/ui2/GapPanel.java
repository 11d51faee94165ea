/*
 * Empty, centered spacer panel 16 scaled pixels tall, so 32px at scale 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class GapPanel extends PanelBuilder {

    GapPanel(final SizeWindowPanelBuilder parent) {

        childLayoutCenter();
        final int scale = Simulator.scale;
        height((16 * scale) + "px");
    }
}
