/*
 * Builds the ignore-pitch/thrust checkbox, 20 by 20 pixels times Simulator.scale, followed by a
 * scaled 20-pixel right margin before its label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class IgnorePitchThrustCheckBox extends CheckboxBuilder {
    IgnorePitchThrustCheckBox(IgnorePitchRowPanel row, String id) {
        super(id);
            
        this.width(20 * Simulator.scale + "px");
        		
        this.height(20 * Simulator.scale + "px");
        
        this.marginRight(20 * Simulator.scale + "px");
        
    }
}
