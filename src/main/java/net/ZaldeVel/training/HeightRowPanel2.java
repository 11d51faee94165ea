/*
 * Height row of the torque details, 22 scaled pixels tall: a 50% label beside a 50% dropdown cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightRowPanel2 extends PanelBuilder {
    TorqueDetailsPanel parent;

    HeightRowPanel2(final TorqueDetailsPanel parent) {
        super();
        // This is set first because the label text reads it during construction.
        this.parent = parent;
        childLayoutHorizontal();
        height(Simulator.scale * 22 + "px");
        panel(new HeightLabelPanel2(this));
        panel(new HeightCellPanel(this));
    }
}
