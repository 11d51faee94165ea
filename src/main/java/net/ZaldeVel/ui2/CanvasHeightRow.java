/*
 * Builds a horizontal row, 22 scaled pixels tall, that pairs the height caption panel with the
 * height drop-down panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CanvasHeightRow extends PanelBuilder {

    SizeWindowPanelBuilder parent;

    CanvasHeightRow(final SizeWindowPanelBuilder inParent) {
        super();

        // Set first because the label panel's label reads it while being constructed.
        parent = inParent;

        childLayoutHorizontal();
        final int scale = Simulator.scale;
        height((22 * scale) + "px");

        panel(new CanvasHeightLabelPanel(this));
        panel(new HeightDropDownPanel(this));
    }
}
