/*
 * Right third of the top checkbox row, centring the checkbox with id "cb5".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TopRightCheckboxPanel extends PanelBuilder {

    TopRightCheckboxPanel(TopCheckboxRowPanel topCheckboxRowPanel) {
        super();
        width("33%");
        childLayoutCenter();
        control(new TopRightCheckboxBuilder(this, "cb5"));
    }
}
