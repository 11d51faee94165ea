/*
 * Builds the full-width private text, black and left-aligned and 20 units high. It has a 4-unit
 * left margin only and shows the private parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ServerPrivateTextBuilder extends TextBuilder {

    ServerPrivateTextBuilder(ServerPrivatePanelBuilder parent) {
        width("100%");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        font(FontManager.getInstance().getFontFileName());
        marginLeft((4 * Simulator.scale) + "px");
        color(Color.BLACK);
        text("$private");
    }
}
