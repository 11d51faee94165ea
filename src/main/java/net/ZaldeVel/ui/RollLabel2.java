/*
 * Configures the left-aligned black Roll caption, 22 scaled pixels high, in the font named by the
 * FontManager singleton.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RollLabel2 extends TextBuilder {
    RollLabel2(
            final RollLabelPanel3 owner) {
        super();
        height(22 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();
        text("Roll");
    }
}
