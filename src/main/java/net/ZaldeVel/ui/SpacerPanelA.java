/*
 * An empty spacer with centred layout that adds 6 scaled units of vertical gap inside the camera
 * settings panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelA extends PanelBuilder {
    SpacerPanelA(CameraSettingsPanelBuilder context) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
