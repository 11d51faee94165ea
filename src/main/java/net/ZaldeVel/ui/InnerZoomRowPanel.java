/*
 * Builds a horizontal row 22 scaled units tall with the label panel at 80% and the checkbox panel
 * at 20%, so together they fill the row width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class InnerZoomRowPanel extends PanelBuilder {
    
    final CameraSettingsPanelBuilder owner;
    
    InnerZoomRowPanel(CameraSettingsPanelBuilder context) {
        super();
        // This is set first because both child panels dereference owner in their constructors.
        this.owner = context;
        
        this.childLayoutHorizontal();
        this.height(22 * Simulator.scale + "px");
        
        this.panel(new InnerZoomLabelPanel(this));
        this.panel(new InnerAreaCheckboxPanel(this));
    }
}
