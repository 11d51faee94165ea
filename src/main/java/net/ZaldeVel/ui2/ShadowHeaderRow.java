/*
 * Header line of the shadow grid: an empty half-width spacer, then the cast and receive titles at
 * 25% each, so the titles sit over every row's checkbox columns.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeaderRow extends PanelBuilder {

    ShadowSettingsContentPanel owner;
    
    ShadowHeaderRow(ShadowSettingsContentPanel owner) {
        
        this.owner = owner;
            
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        panel(new ShadowHeaderSpacer(this));
        panel(new ShadowCastColumn(this));
        panel(new ShadowReceiveColumn(this));
    }
}
