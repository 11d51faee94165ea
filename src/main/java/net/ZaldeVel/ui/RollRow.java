/*
 * Builds the Roll row, 22 scaled pixels high, from label, slider and value columns whose widths of
 * 20%, 60% and 20% add up to 100%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollRow extends PanelBuilder {
    RollRow(
            final FeedForwardPanel owner) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        panel(new RollLabelPanel3(this));
        panel(new RollSliderPanel3(this));
        panel(new RollValuePanel3(this));
    }
}
