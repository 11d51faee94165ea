/*
 * A 16-pixel scaled vertical gap under the IP row in the device window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class WindowBottomSpacer extends PanelBuilder {

    WindowBottomSpacer(DeviceWindowContent parent) {
        childLayoutCenter();

        height(16 * Simulator.scale + "px");
    }

}
