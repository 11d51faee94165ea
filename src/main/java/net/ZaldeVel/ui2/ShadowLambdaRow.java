/*
 * Two-cell row pairing the lambda label (50%) with its numeric field (50%) at the scaled row
 * height used across the shadow grid.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowLambdaRow extends PanelBuilder {

    ShadowSettingsContentPanel owner;
    
    ShadowLambdaRow(ShadowSettingsContentPanel owner) {
        
        this.owner = owner;
            
        childLayoutHorizontal();
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        panel(new ShadowLambdaLabelPanel(this));
        panel(new ShadowLambdaFieldPanel(this));
    }
}
