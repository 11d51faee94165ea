/*
 * Right-aligned black text that fills its column and starts as 0%; the caller supplies the id that
 * Nifty uses to look the element up.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NickValueText3 extends TextBuilder {
    NickValueText3(
            final NickValuePanel3 owner,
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
