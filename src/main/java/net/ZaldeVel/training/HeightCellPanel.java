/*
 * Right half of the height row, stacking the dropDownHeight dropdown vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightCellPanel extends PanelBuilder {
    HeightCellPanel(final HeightRowPanel2 heightRowPanel) {
        width("50%");
        childLayoutVertical();
        control(new HeightDropDown2(this, "dropDownHeight"));
    }
}
