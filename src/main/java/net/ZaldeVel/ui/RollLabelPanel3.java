/*
 * The left column of the Roll row, 20% wide and padded 10 scaled pixels, holding the Roll caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollLabelPanel3 extends PanelBuilder {
    RollLabelPanel3(
            final RollRow owner) {
        super();
        width("20%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        text(new RollLabel2(this));
    }
}
