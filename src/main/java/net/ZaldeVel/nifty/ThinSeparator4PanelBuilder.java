/*
 * Adds an empty panel 1 pixel high times Simulator.scale, with a vertical child layout, that
 * spaces neighbouring slider columns.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThinSeparator4PanelBuilder extends PanelBuilder {
    ThinSeparator4PanelBuilder(ChannelsRowPanelBuilder parent)
    {
        height(1 * Simulator.scale + "px");
        childLayoutVertical();
    }
}
