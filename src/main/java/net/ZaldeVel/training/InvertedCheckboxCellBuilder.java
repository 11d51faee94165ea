/*
 * Wraps the checkbox checkBoxInverted in a vertical cell that fills the second half of the
 * inverted row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class InvertedCheckboxCellBuilder extends PanelBuilder {
    InvertedCheckboxCellBuilder(InvertedOptionRowBuilder row) {
        this.childLayoutVertical();
        this.width("50%");
        this.control(new InvertedCheckboxBuilder(this, "checkBoxInverted"));
    }
}
