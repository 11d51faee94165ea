/*
 * Wraps the view-direction drop-down, id dropDownViewDirection, in a vertical cell that fills the
 * second half of the view-direction row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ViewDirectionDropDownCellBuilder extends PanelBuilder {
    ViewDirectionDropDownCellBuilder(ViewDirectionRowBuilder row) {
        this.width("50%");
        this.childLayoutVertical();
        this.control(new ViewDirectionDropDownBuilder(this, "dropDownViewDirection"));
    }
}
