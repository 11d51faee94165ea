/*
 * Half-width footer cell with scaled side padding holding the intensity label; it keeps the footer
 * row in owner so the label can find the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowIntensityLabelPanel extends PanelBuilder {
    
    FooterRow owner;
    
    ShadowIntensityLabelPanel (FooterRow owner) {
        
        this.owner = owner;
            
        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        text(new ShadowIntensityLabel(this));

    }
}
