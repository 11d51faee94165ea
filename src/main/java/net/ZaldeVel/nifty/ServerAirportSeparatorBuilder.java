/*
 * Draws a bar in the medium theme color, 4 units wide and 20 high, between the server name and
 * airport columns.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerAirportSeparatorBuilder extends PanelBuilder {

    ServerAirportSeparatorBuilder(ServerLineRowBuilder parent) {
        backgroundColor(GuiTheme.mediumColor);
        width(( Simulator.scale * 4) + "px");
        height(( Simulator.scale * 20) + "px");
    }
}
