/*
 * Holds the hover-area label in the first half of its row, padded 10 times Simulator.scale pixels
 * on each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HoverAreaLabelCellBuilder extends PanelBuilder {
    HoverAreaRowBuilder owner;

    HoverAreaLabelCellBuilder(HoverAreaRowBuilder owner) {
        // Assigned before the label is built, because HoverAreaLabelBuilder reads this field to
        // find the bundle.
        this.owner = owner;
        this.width("50%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.text(new HoverAreaLabelBuilder(this));
    }
}
