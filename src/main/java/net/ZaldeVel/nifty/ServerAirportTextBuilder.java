/*
 * Builds the black, left-aligned airport text from the airport parameter. The text is clipped and
 * has 4-unit margins on both sides.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ServerAirportTextBuilder extends TextBuilder {

    ServerAirportTextBuilder(ServerAirportPanelBuilder parent) {
        // A width of "*" makes the text take whatever space is left in its parent panel.
        width("*");
        alignLeft();
        textHAlignLeft();
        childClip(true);
        font(FontManager.getInstance().getFontFileName());
        marginLeft((4 * Simulator.scale) + "px");
        marginRight((4 * Simulator.scale) + "px");
        color(Color.BLACK);
        text("$airport");
    }
}
