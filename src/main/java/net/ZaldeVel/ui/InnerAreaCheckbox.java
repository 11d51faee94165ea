/*
 * Builds a right-aligned checkbox, 20 by 20 scaled units, for the inner-area setting of one
 * camera.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class InnerAreaCheckbox extends CheckboxBuilder {
    
    InnerAreaCheckbox(InnerAreaCheckboxPanel panel, String id) {
        super(id);
        
        this.alignRight();
        this.height(20 * Simulator.scale + "px");
        this.width(20 * Simulator.scale + "px");
    }
}
