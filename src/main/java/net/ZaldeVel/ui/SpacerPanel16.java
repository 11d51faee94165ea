/*
 * An empty panel giving a 16-pixel scaled vertical gap, center layout.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanel16 extends PanelBuilder {
    SpacerPanel16(ControllerContentPanel parent) {
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
    }

}
