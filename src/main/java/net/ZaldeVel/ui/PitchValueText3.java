/*
 * Right-aligned black text that fills its column; its id comes from the caller and it starts as
 * 0%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PitchValueText3 extends TextBuilder {
    PitchValueText3(
            final PitchValuePanel3 owner,
            final String id) {
        super(id);
        // Its height matches the row's 22 scaled pixels.
        height(22 * Simulator.scale + "px");
        width("100%");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignRight();
        text("0%");
    }
}
