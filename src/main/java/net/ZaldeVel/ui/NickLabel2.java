package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Text builder for the "Nick" caption; the owner parameter is accepted but never read here.
 */
final class NickLabel2 extends TextBuilder {
    NickLabel2(
            final FeedForwardLabelPanel owner) {
        super();
        // Pixel height scales with Simulator.scale, so a factor of 2 gives 44px.
        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();
        text("Nick");
    }
}
