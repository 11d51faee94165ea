/*
 * Left half of the rope length row, padded 10 pixels times Simulator.scale on each side, holding
 * the length label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RopeLengthLabelPanelBuilder extends PanelBuilder {
    RopeLengthRowPanelBuilder parentRow;

    RopeLengthLabelPanelBuilder(final RopeLengthRowPanelBuilder parentRow) {
        // Assigned before RopeLengthTextBuilder is created, because that builder reads it for the
        // bundle.
        this.parentRow = parentRow;
        this.width("50%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.text(new RopeLengthTextBuilder(this));
    }
}
