/*
 * Half-width label cell of the heli row with scaled side padding; it keeps its row in owner so the
 * label can climb to the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowHeliLabelPanel  extends PanelBuilder {

    ShadowHeliRow owner;
    
    ShadowHeliLabelPanel(ShadowHeliRow owner) {
        
        this.owner = owner;
            
        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        text(new ShadowHeliLabel(this));
    }
}
