/*
 * Right half of the rope width row; the drop-down id "dropDownWidth" must match the lookups in
 * LassoPopup and LassoButtonListener.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeWidthDropDownPanelBuilder extends PanelBuilder {
    RopeWidthDropDownPanelBuilder(final RopeWidthRowPanelBuilder parent) {
        this.width("50%");
        this.childLayoutVertical();
        this.control(new WidthDropDownBuilder(this, "dropDownWidth"));
    }
}
