/*
 * One horizontal row of the shadow grid at scaled height: the box label cell takes 50% and the
 * cast and receive cells 25% each.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBoxRow extends PanelBuilder {

    ShadowSettingsContentPanel owner;
    
    ShadowBoxRow(ShadowSettingsContentPanel owner) {
        
        this.owner = owner;
            
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        panel(new ShadowBoxLabelPanel(this));
        panel(new ShadowBoxCastPanel(this));
        panel(new ShadowBoxReceivePanel(this));
    }
}
