/*
 * Builds a horizontal row, 22 scaled pixels tall, that pairs the width caption panel with the
 * width drop-down panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CanvasWidthRow extends PanelBuilder {

    SizeWindowPanelBuilder parent;

    CanvasWidthRow(final SizeWindowPanelBuilder inParent) {

        // Needed before the children are built, because the caption climbs through it to the
        // bundle.
        parent = inParent;

        childLayoutHorizontal();
        final int scale = Simulator.scale;
        height((22 * scale) + "px");

        panel(new CanvasWidthLabelPanel(this));
        panel(new WidthDropDownPanel(this));
    }
}
