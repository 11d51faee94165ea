/*
 * Half-width vertical panel holding the height drop-down, which is given the id dropDownHeight.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeightDropDownPanel extends PanelBuilder {

    HeightDropDownPanel(final CanvasHeightRow parent) {
        super();

        this.width("50%");
        this.childLayoutVertical();

        this.control(new HeightDropDown(this, "dropDownHeight"));
    }
}
