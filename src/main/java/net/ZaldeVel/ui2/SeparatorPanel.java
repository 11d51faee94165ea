/*
 * Empty, centered panel with a fixed 6px height that, unlike the gap spacer, is not scaled.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SeparatorPanel extends PanelBuilder {

    SeparatorPanel(final SizeWindowPanelBuilder parent) {
        childLayoutCenter();

        height("6px");
    }
}
