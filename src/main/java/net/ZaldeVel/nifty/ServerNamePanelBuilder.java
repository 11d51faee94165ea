/*
 * Builds the first column of a server line, 160 by 20 units, which clips the server name text it
 * holds.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerNamePanelBuilder extends PanelBuilder {

    ServerNamePanelBuilder(ServerLineRowBuilder parent) {
        width(( 160 * Simulator.scale) + "px");
        height(( 20 * Simulator.scale) + "px");
        childLayoutHorizontal();
        childClip(true);

        text(new ServerNameTextBuilder(this));
    }
}
