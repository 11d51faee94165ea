/*
 * Builds the port column of a server row: a left-aligned black text cell bound to "$port", laid
 * out like the ip column.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

/**
 * Column holding the server port, filled from the "$port" parameter.
 */
final class PortPanel extends PanelBuilder {
    PortPanel(ServerLineRowBuilder parent) {
        // The base width of 60 is multiplied by the scale, half the ip column, so scale 2 gives
        // "120px".
        width(( 60 * Simulator.scale) + "px");
        childLayoutHorizontal();
        TextBuilder label = new TextBuilder();
        label.width("100%");
        label.alignLeft();
        label.textHAlignLeft();
        // The label is 20 scaled pixels high, the same height as ColorStripPanel's bar.
        label.height(( 20 * Simulator.scale) + "px");
        label.font(FontManager.getInstance().getFontFileName());
        label.marginLeft(( 4 * Simulator.scale) + "px");
        label.marginRight(( 4 * Simulator.scale) + "px");
        label.color(Color.BLACK);
        label.text("$port");
        text(label);
    }
}
