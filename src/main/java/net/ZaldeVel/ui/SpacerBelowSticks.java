/*
 * An empty panel giving a 6-pixel scaled vertical gap, center layout.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerBelowSticks extends PanelBuilder {

    SpacerBelowSticks(ControllerContentPanel parent) {
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
    }

}
