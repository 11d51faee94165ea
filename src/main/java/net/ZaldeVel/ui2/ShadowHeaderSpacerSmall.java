/*
 * Empty gap 6 units times the simulator scale high, placed in the shadow settings content panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeaderSpacerSmall extends PanelBuilder {

    ShadowHeaderSpacerSmall(ShadowSettingsContentPanel owner) {
        
        childLayoutCenter();
        height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
