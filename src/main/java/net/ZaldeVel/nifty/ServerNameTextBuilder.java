/*
 * Builds the black, left-aligned server name text from the nameServer parameter. The text does its
 * own clipping and has 4-unit margins on both sides.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ServerNameTextBuilder extends TextBuilder {

    ServerNameTextBuilder(ServerNamePanelBuilder parent) {
        // The width matches the 160-unit parent panel instead of filling it by percentage.
        width(( 160 * Simulator.scale) + "px");
        alignLeft();
        textHAlignLeft();
        height(( 20 * Simulator.scale) + "px");
        childClip(true);
        font(FontManager.getInstance().getFontFileName());
        marginLeft(( 4 * Simulator.scale) + "px");
        marginRight(( 4 * Simulator.scale) + "px");
        color(Color.BLACK);
        text("$nameServer");
    }
}
