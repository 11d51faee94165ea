/*
 * Quarter-width header cell over the cast checkboxes; it keeps its header row so its label can
 * reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowCastColumn extends PanelBuilder {

    ShadowHeaderRow owner;
    
    ShadowCastColumn(ShadowHeaderRow owner) {
        
        this.owner = owner;    
            
        width("25%");
        childLayoutVertical();

        text(new ShadowCastLabel(this));
    }
}
