/*
 * Half-width label cell of the box row with scaled side padding; it keeps its row in owner so the
 * label can reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBoxLabelPanel extends PanelBuilder {

    ShadowBoxRow owner;
    
    ShadowBoxLabelPanel(ShadowBoxRow owner) {
        
        this.owner = owner;
            
        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        text(new ShadowBoxLabel(this));
    }
}
