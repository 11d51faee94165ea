/*
 * Half-width vertical panel holding the width drop-down, which is given the id dropDownWidth.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WidthDropDownPanel extends PanelBuilder {

    WidthDropDownPanel(final CanvasWidthRow parent) {

        this.width("50%");
        this.childLayoutVertical();

        this.control(new WidthDropDown(this, "dropDownWidth"));
    }

}
