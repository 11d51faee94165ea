/*
 * A 6-pixel scaled vertical gap between the device title and the IP row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerAboveDevice extends PanelBuilder {

    SpacerAboveDevice(DeviceWindowContent parent) {
        childLayoutCenter();

        height(6 * Simulator.scale + "px");

    }

}
