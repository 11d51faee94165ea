/*
 * Builds the narrow invert column header. It is black, left-aligned text, 40 by 20 scaled pixels,
 * with 4 pixels of left padding, using FontManager's font and the localized invert string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class InvertHeaderText extends TextBuilder {
    InvertHeaderText(FunctionRowPanel row) {
        width(40 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(4 * Simulator.scale + "px");
        color(Color.BLACK);
        text(row.parent.window.app.bundle.getString("invert"));

    }

}
