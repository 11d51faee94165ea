/*
 * Builds the 140-by-20-unit airport column of a server line. It clips its text so that long values
 * do not draw into the next column.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerAirportPanelBuilder extends PanelBuilder {
    ServerAirportPanelBuilder(ServerLineRowBuilder parent) {
        width(( Simulator.scale * 140) + "px");
        height(( Simulator.scale * 20) + "px");
        childLayoutVertical();
        childClip(true);

        text(new ServerAirportTextBuilder(this));
    }
}
