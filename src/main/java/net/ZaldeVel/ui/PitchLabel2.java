/*
 * Configures the left-aligned black Pitch caption, one scaled row high, using the font file name
 * from the shared FontManager instance.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PitchLabel2 extends TextBuilder {
    PitchLabel2(
            final PitchLabelPanel3 owner) {
        super();
        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();
        text("Pitch");
    }
}
