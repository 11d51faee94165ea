/*
 * Builds the Pitch row from three panels added left to right: the label at 20%, the slider at 60%
 * and the value at 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchRow extends PanelBuilder {
    PitchRow(
            final FeedForwardPanel owner) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        panel(new PitchLabelPanel3(this));
        panel(new PitchSliderPanel3(this));
        panel(new PitchValuePanel3(this));
    }
}
