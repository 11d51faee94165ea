/*
 * Sets the resolution control's labels: a localized preferred-resolution label from the popup's
 * bundle, which must already be loaded, and fixed low, normal and high labels.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.ControlBuilder;

final class ResolutionControlBuilder extends ControlBuilder {
    
    ResolutionControlBuilder(LoadContentBuilder contentBuilder, String controlId, String controlType) {
        super(controlId, controlType);
        
        set("preferredResolution", contentBuilder.panelBuilder.windowBuilder.popup.strings.getString("preferredResolution"));
        set("low", "low");
        set("medium", "normal");
        set("high", "high");
    }
    
}
