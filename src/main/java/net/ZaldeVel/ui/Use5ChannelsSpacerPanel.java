/*
 * An empty panel 200 scaled units wide that indents the five-channel checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class Use5ChannelsSpacerPanel extends PanelBuilder {
    Use5ChannelsSpacerPanel(Use5ChannelsRowPanel row) {
        this.width(200 * Simulator.scale + "px");
    }
}
