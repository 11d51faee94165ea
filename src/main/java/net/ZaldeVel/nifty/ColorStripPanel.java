package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Bar between the ip and port columns, 4 base pixels wide and as tall as the row.
 */
final class ColorStripPanel extends PanelBuilder {
    ColorStripPanel(ServerLineRowBuilder parent) {
        backgroundColor(GuiTheme.mediumColor);
        // Both sizes follow Simulator.scale. At scale 2 the bar is 8 by 40 pixels.
        width(( Simulator.scale * 4) + "px");
        height(( Simulator.scale * 20) + "px");
    }
}
