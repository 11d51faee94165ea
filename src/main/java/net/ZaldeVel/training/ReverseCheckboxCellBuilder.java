/*
 * Wraps the checkbox checkBoxReverse in a vertical cell that fills the second half of the reverse
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReverseCheckboxCellBuilder extends PanelBuilder {
    ReverseCheckboxCellBuilder(ReverseOptionRowBuilder row) {
        this.childLayoutVertical();
        this.width("50%");
        this.control(new ReverseCheckboxBuilder(this, "checkBoxReverse"));
    }
}
