/*
 * Builds the black, left-aligned caption for the canvas height row, using the shared font file and
 * a localized string.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CanvasHeightLabel extends TextBuilder {

    CanvasHeightLabel(final CanvasHeightLabelPanel inParent) {
        super();

        final int scale = Simulator.scale;
        height((22 * scale) + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        // Walks from the label panel to the row, then the window builder, then two owners up to
        // the bundle.
        text(inParent.parent.parent.owner.owner.bundle.getString("canvasHeight"));
    }
}
