/*
 * Empty centered-layout gap, 16 units times the simulator scale high, for the shadow settings
 * content panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowSpacerLarge extends PanelBuilder {

    ShadowSpacerLarge(ShadowSettingsContentPanel owner) {
        
        childLayoutCenter();
        height(16 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
