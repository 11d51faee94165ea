/*
 * Right-aligned black text, full column width and one scaled row high, identified by a
 * caller-supplied id and starting as 0%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RollValueText3 extends TextBuilder {
    RollValueText3(
            final RollValuePanel3 owner,
            final String id) {
        super(id);
        height(22 * Simulator.scale + "px");
        width("100%");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignRight();
        text("0%");
    }
}
