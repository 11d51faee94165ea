/*
 * Right half of the rope length row, holding the length drop-down.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeLengthDropDownPanelBuilder extends PanelBuilder {
    RopeLengthDropDownPanelBuilder(final RopeLengthRowPanelBuilder parent) {
        this.width("50%");
        this.childLayoutVertical();
        // This id must match the "dropDownLength" lookups in LassoPopup and LassoButtonListener.
        this.control(new LengthDropDownBuilder(this, "dropDownLength"));
    }
}
