/*
 * One horizontal row of the shadow grid at scaled height: the label cell takes 50% and the cast
 * and receive cells 25% each.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBallRow extends PanelBuilder {

    ShadowSettingsContentPanel owner;
    
    ShadowBallRow(ShadowSettingsContentPanel owner) {
        
        this.owner = owner;
            
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        panel(new ShadowBallLabelPanel(this));
        panel(new ShadowBallCastPanel(this));
        panel(new ShadowBallReceivePanel(this));
    }
}
