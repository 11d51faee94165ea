/*
 * Builds a centred black text label 40 by 20 pixels, each times Simulator.scale, in the font file
 * that FontManager names, showing 0% until it is updated.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class Controller2PercentLabelBuilder extends TextBuilder {
    Controller2PercentLabelBuilder(Controller2PanelBuilder parent, String id)
    {
        super(id);
        alignCenter();
        textHAlignCenter();
        height(20 * Simulator.scale + "px");
        width(40 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        text("0%");
    }
}
