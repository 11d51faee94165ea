/*
 * Wraps the checkbox checkBoxSwing in a vertical cell that fills the second half of the swing row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SwingCheckboxCellBuilder extends PanelBuilder {
    SwingCheckboxCellBuilder(SwingOptionRowBuilder row) {
        this.childLayoutVertical();
        this.width("50%");
        this.control(new SwingCheckboxBuilder(this, "checkBoxSwing"));
    }
}
