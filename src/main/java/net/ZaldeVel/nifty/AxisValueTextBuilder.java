/*
 * Builds the "#value" text of an axis row. It is 30 units wide and 20 high, black and
 * right-aligned, with 4-unit padding on both sides.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class AxisValueTextBuilder extends TextBuilder {

    AxisValueTextBuilder(AxisRowBuilder parent, String id) {
        super(id);
        width(( 30 * Simulator.scale) + "px");
        alignRight();
        textHAlignRight();
        height(( 20 * Simulator.scale) + "px");
        focusable(false);
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(( 4 * Simulator.scale) + "px");
        paddingRight(( 4 * Simulator.scale) + "px");
        color(Color.BLACK);
        // The initial text is the literal "0", not a $ parameter, so every row starts out showing
        // zero.
        text("0");
    }
}
