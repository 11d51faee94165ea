/*
 * Black header text for the cast column, right-aligned in its cell and 22 scaled units high, with
 * the text looked up under shadowCast through column, header row, content panel and window.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class ShadowCastLabel extends TextBuilder {

    ShadowCastLabel(ShadowCastColumn owner) {
        
        alignRight();
        textHAlignRight();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        color(Color.BLACK);

        text(owner.owner.owner.window.popup.bundle.getString("shadowCast"));
    }
}
