/*
 * Builds the expo/dual-rate checkbox, 20 by 20 pixels times Simulator.scale, with a scaled
 * 20-pixel right margin before the label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class ExpoDualRateCheckBox extends CheckboxBuilder {
    ExpoDualRateCheckBox(ExpoDualRateRow row, String id) {
        super(id);
            
        this.width(20 * Simulator.scale + "px");
        		
        this.height(20 * Simulator.scale + "px");
        
        this.marginRight(20 * Simulator.scale + "px");

     
    }

}
