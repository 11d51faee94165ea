/*
 * Draws the 4-by-20-unit bar in the medium theme color that follows the pilots column and comes
 * before IpPanel in a server line.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerTrailingSeparatorBuilder extends PanelBuilder {

    ServerTrailingSeparatorBuilder(ServerLineRowBuilder parent) {
        backgroundColor(GuiTheme.mediumColor);
        width(( Simulator.scale * 4) + "px");
        height(( Simulator.scale * 20) + "px");
    }
}
