/*
 * Builds the 80-unit mode column of a server line, which holds one text element filled from the
 * mode parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerModePanelBuilder extends PanelBuilder {

    ServerModePanelBuilder(ServerLineRowBuilder parent) {
        width(( 80 * Simulator.scale) + "px");
        childLayoutHorizontal();

        text(new ServerModeTextBuilder(this));
    }
}
