/*
 * An empty centred spacer, 6 scaled units tall, that separates groups in the camera settings
 * panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelC extends PanelBuilder {
    SpacerPanelC(CameraSettingsPanelBuilder context) {
        this.childLayoutCenter();
        this.height(6 * Simulator.scale + "px");
    }
}
