/*
 * Adds an empty panel 1 pixel high times Simulator.scale, with a vertical child layout, that
 * spaces neighbouring slider columns.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThinSeparator6PanelBuilder extends PanelBuilder {
    ThinSeparator6PanelBuilder(ChannelsRowPanelBuilder parent)
    {
        height(1 * Simulator.scale + "px");
        childLayoutVertical();
    }
}
