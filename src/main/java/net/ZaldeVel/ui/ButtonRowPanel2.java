/*
 * Builds a horizontal row, 22 scaled pixels high, holding a DevicePanelBuilder panel followed by a
 * UseAsStandardTextBuilder text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonRowPanel2 extends PanelBuilder {
    ButtonRowPanel2(DeviceWindowContent parent) {
        super();

        // Assigned before the children are built, since they receive this row.
        this.parent = parent;

        childLayoutHorizontal();

        height(22 * Simulator.scale + "px");

        panel(new DevicePanelBuilder(this));

        text(new UseAsStandardTextBuilder(this));

    }

    DeviceWindowContent parent;
}
