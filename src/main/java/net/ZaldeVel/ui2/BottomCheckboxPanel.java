/*
 * Middle third of the bottom checkbox row, centring the checkbox with id "cb4".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BottomCheckboxPanel extends PanelBuilder {

    BottomCheckboxPanel(BottomCheckboxRowPanel bottomCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
        control(new BottomCheckboxBuilder(this, "cb4"));
    }
}
