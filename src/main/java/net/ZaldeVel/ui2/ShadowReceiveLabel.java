/*
 * Black header text for the receive column, right-aligned in its cell and 22 scaled units high,
 * with the text looked up under shadowReceive through column, header row, content panel and
 * window.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.nifty.FontManager;

final class ShadowReceiveLabel extends TextBuilder {

    ShadowReceiveLabel(ShadowReceiveColumn owner) {
        
        alignRight();
        textHAlignRight();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();

        text(owner.owner.owner.window.popup.bundle.getString("shadowReceive"));
    }
}
