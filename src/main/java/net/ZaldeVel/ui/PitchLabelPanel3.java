package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchLabelPanel3 extends PanelBuilder {
    /**
     * Left column of the Pitch row, padded 10 times Simulator.scale pixels.
     */
    PitchLabelPanel3(
            final PitchRow owner) {
        super();
        width("20%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        text(new PitchLabel2(this));
    }
}
