/*
 * Builds the 22-pixel scaled row with the IP label (20%) and device dropdown (80%).
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IpRowPanel extends PanelBuilder {
    IpRowPanel(DeviceWindowContent parent) {
        super();

        // The dropdown panel reads parent.parent.window, so assign first.
        this.parent = parent;

        childLayoutHorizontal();

        height(22 * Simulator.scale + "px");

        panel(new IpLabelPanel(this));

        panel(new DeviceDropDownPanel(this));

    }

    DeviceWindowContent parent;
}
