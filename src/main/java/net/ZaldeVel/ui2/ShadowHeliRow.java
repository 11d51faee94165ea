/*
 * One horizontal row of the shadow grid at scaled height: the heli label cell takes 50% and the
 * cast and receive cells 25% each.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeliRow extends PanelBuilder {

    ShadowSettingsContentPanel owner;
    
    ShadowHeliRow(ShadowSettingsContentPanel owner) {
        
        this.owner = owner;
            
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        panel(new ShadowHeliLabelPanel(this));
        panel(new ShadowHeliCastPanel(this));
        panel(new ShadowHeliReceivePanel(this));
    }
}
