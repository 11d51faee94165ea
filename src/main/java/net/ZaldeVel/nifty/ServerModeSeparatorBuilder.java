/*
 * Draws the 4-by-20-unit bar in the medium theme color that sits just before the mode column of a
 * server line.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ServerModeSeparatorBuilder extends PanelBuilder {

    ServerModeSeparatorBuilder(ServerLineRowBuilder parent) {
        backgroundColor(GuiTheme.mediumColor);
        width(( Simulator.scale * 4) + "px");
        height(( Simulator.scale * 20) + "px");
    }
}
