/*
 * Quarter-width header cell over the receive checkboxes; it keeps its header row so its label can
 * reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowReceiveColumn extends PanelBuilder {

    ShadowHeaderRow owner;
    
    ShadowReceiveColumn(ShadowHeaderRow owner) {
        
        this.owner = owner;    
            
        width("25%");
        childLayoutVertical();

        text(new ShadowReceiveLabel(this));
    }
}
