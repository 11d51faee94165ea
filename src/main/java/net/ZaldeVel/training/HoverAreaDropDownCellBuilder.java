/*
 * Wraps the hover-area drop-down, id dropDownArea, in a vertical cell that fills the second half
 * of the hover-area row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverAreaDropDownCellBuilder extends PanelBuilder {
    HoverAreaDropDownCellBuilder(HoverAreaRowBuilder row) {
        this.width("50%");
        this.childLayoutVertical();
        this.control(new HoverAreaDropDownBuilder(this, "dropDownArea"));
    }
}
