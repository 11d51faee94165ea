/*
 * Last row of the torque details, 22 scaled pixels tall: a 50% label beside a 50% checkbox cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseRowPanel2 extends PanelBuilder {
    TorqueDetailsPanel parent;

    ReverseRowPanel2(final TorqueDetailsPanel parent) {
        super();
        // This is set first because the label text reads it during construction.
        this.parent = parent;
        childLayoutHorizontal();
        height(Simulator.scale * 22 + "px");
        panel(new ReverseLabelPanel2(this));
        panel(new ReverseCellPanel(this));
    }
}
