/*
 * Wraps the inner-zoom label in a horizontal panel taking 80% of the row, beside the 20% checkbox
 * panel, with 10 scaled units of padding on each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class InnerZoomLabelPanel extends PanelBuilder {
    
    /**
     * InnerZoomLabelText reaches the popup's bundle through row.owner.
     */
    InnerZoomRowPanel row;
    
    InnerZoomLabelPanel(InnerZoomRowPanel row) {
        super();
        this.row = row;
        
        this.width("80%");
        this.childLayoutHorizontal();
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        
        this.text(new InnerZoomLabelText(this));
    }
}
