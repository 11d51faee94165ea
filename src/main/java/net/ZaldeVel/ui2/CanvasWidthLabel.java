/*
 * Builds the black, left-aligned caption for the canvas width row in the shared font, 22 scaled
 * pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CanvasWidthLabel extends TextBuilder {

    CanvasWidthLabel(final CanvasWidthLabelPanel inParent) {

        final int scale = Simulator.scale;
        height((22 * scale) + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        // Reads the bundle through the label panel, the row, the window builder and two owners.
        text(inParent.parent.parent.owner.owner.bundle.getString("canvasWidth"));
    }
}
