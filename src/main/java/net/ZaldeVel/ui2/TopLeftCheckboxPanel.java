/*
 * Left third of the top checkbox row, centring the checkbox with id "cb7".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TopLeftCheckboxPanel extends PanelBuilder {

    TopLeftCheckboxPanel(TopCheckboxRowPanel topCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
        control(new TopLeftCheckboxBuilder(this, "cb7"));
    }
}
