/*
 * Wraps the height drop-down, id dropDownHeight, in a vertical cell that fills the second half of
 * the height row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightDropDownCellBuilder extends PanelBuilder {
    HeightDropDownCellBuilder(HeightOptionRowBuilder row) {
        this.width("50%");
        this.childLayoutVertical();
        this.control(new HeightDropDownBuilder3(this, "dropDownHeight"));
    }
}
