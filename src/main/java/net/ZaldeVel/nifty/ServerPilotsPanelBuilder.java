/*
 * Builds the 60-unit column of a server line that holds the text bound to the pilots parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerPilotsPanelBuilder extends PanelBuilder {

    ServerPilotsPanelBuilder(ServerLineRowBuilder parent) {
        width(( 60 * Simulator.scale) + "px");
        childLayoutHorizontal();

        text(new ServerPilotsTextBuilder(this));
    }
}
