/*
 * Builds the full-width pilots text, black and left-aligned, 20 units high with 4-unit margins on
 * each side, showing the pilots parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ServerPilotsTextBuilder extends TextBuilder {

    ServerPilotsTextBuilder(ServerPilotsPanelBuilder parent) {
        width("100%");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        font(FontManager.getInstance().getFontFileName());
        marginLeft(( 4 * Simulator.scale) + "px");
        marginRight(( 4 * Simulator.scale) + "px");
        color(Color.BLACK);
        text("$pilots");
    }
}
