/*
 * Builds the stick column header: black, left-aligned text, 130 by 20 scaled pixels, with 4 pixels
 * of left padding. It uses FontManager's font and the localized stick2 string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class StickHeaderText extends TextBuilder {
    StickHeaderText(FunctionRowPanel row) {
        width(130 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        paddingLeft(4 * Simulator.scale + "px");
        color(Color.BLACK);
        text(row.parent.window.app.bundle.getString("stick2"));

    }

}
