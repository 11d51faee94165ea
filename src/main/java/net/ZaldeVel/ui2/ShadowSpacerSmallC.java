/*
 * Empty centered-layout gap, 6 units times the simulator scale high, for the shadow settings
 * content panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowSpacerSmallC extends PanelBuilder {

    ShadowSpacerSmallC(ShadowSettingsContentPanel owner) {

        childLayoutCenter();
        height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
