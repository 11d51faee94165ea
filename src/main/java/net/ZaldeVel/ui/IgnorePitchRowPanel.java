/*
 * Builds a full-width row 25 scaled units tall. A 200-unit spacer indents the ignorePitchThrust
 * checkbox, and the label text follows to its right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IgnorePitchRowPanel extends PanelBuilder {
    
    ControllerContentPanel parent;
    
    IgnorePitchRowPanel(ControllerContentPanel parent) {
        super();
        this.parent = parent;
        
        this.width("100%");
        this.height(25 * Simulator.scale + "px");
        this.childLayoutHorizontal();
        
        this.panel(new IgnorePitchSpacerPanel(this));
        // This checkbox id is fixed, with no camera-index suffix.
        this.control(new IgnorePitchThrustCheckBox(this, "ignorePitchThrust"));
        this.text(new IgnorePitchThrustLabel(this));
    }   
}
