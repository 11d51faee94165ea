/*
 * Left half of the rope width row, padded 10 pixels times Simulator.scale on each side, holding
 * the width label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RopeWidthLabelPanelBuilder extends PanelBuilder {
    RopeWidthRowPanelBuilder parentRow;

    RopeWidthLabelPanelBuilder(final RopeWidthRowPanelBuilder parentRow) {
        // Assigned before RopeWidthTextBuilder is created, because that builder reads it for the
        // bundle.
        this.parentRow = parentRow;
        this.width("50%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.text(new RopeWidthTextBuilder(this));
    }
}
