/*
 * Builds the last column of a server line, 60 units wide, which holds the text bound to the
 * private parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerPrivatePanelBuilder extends PanelBuilder {

    ServerPrivatePanelBuilder(ServerLineRowBuilder parent) {
        width(( 60 * Simulator.scale) + "px");
        childLayoutHorizontal();

        text(new ServerPrivateTextBuilder(this));
    }
}
