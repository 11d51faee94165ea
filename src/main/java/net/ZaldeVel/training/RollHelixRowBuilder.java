/*
 * Builds a horizontal cell a quarter of its row's width, padded 10 times Simulator.scale pixels on
 * each side, that holds the checkbox checkBoxRollHelix.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollHelixRowBuilder extends PanelBuilder {
    RollHelixRowBuilder(HoverRollRowBuilder row) {
        this.width("25%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.control(new RollHelixCheckboxBuilder(this, "checkBoxRollHelix"));
    }
}
