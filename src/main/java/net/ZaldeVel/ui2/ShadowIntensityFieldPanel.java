/*
 * Half-width footer cell holding the intensity field, with id shadowIntensity and starting text 0.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowIntensityFieldPanel extends PanelBuilder {
    
    ShadowIntensityFieldPanel (FooterRow owner) {
    
        width("50%");
    
        childLayoutVertical();
        
        control(new ShadowIntensityField(this, "shadowIntensity", "0"));
    }
}
