/*
 * An empty spacer with centred layout that adds 16 scaled units of vertical gap.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelD extends PanelBuilder {
    SpacerPanelD(LocalizedSettings profile) {
        this.childLayoutCenter();
        this.height(16 * Simulator.scale + "px");
    }
}
