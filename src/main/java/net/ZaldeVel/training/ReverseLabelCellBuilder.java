/*
 * Holds the reverse label in the first half of its row, padded 10 times Simulator.scale pixels on
 * each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseLabelCellBuilder extends PanelBuilder {
    ReverseOptionRowBuilder owner;

    ReverseLabelCellBuilder(ReverseOptionRowBuilder owner) {
        // Assigned before the label is built, because ReverseLabelBuilder reads this field to find
        // the bundle.
        this.owner = owner;
        this.width("50%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.text(new ReverseLabelBuilder(this));
    }
}
