/*
 * Right half of the reverse row, stacking the checkBoxReverse checkbox vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReverseCellPanel extends PanelBuilder {
    ReverseCellPanel(final ReverseRowPanel2 parent) {
        childLayoutVertical();
        width("50%");
        control(new ReverseCheckbox2(this, "checkBoxReverse"));
    }
}
