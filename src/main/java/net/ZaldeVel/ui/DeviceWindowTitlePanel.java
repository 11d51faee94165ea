/*
 * Builds the title bar with the helixbar style and the window's title text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DeviceWindowTitlePanel extends PanelBuilder {
    DeviceWindowTitlePanel(DeviceWindowContent parent) {
        super();

        // Needed first: the title text reads parent.window.
        this.parent = parent;

        style("helixbar");

        text(new DeviceWindowTitleText(this));
    }

    DeviceWindowContent parent;
}
