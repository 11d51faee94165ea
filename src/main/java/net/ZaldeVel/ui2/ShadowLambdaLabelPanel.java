/*
 * Half-width label cell of the lambda row with scaled side padding; it keeps its row in owner so
 * the label can reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowLambdaLabelPanel  extends PanelBuilder {

    ShadowLambdaRow owner;
    
    ShadowLambdaLabelPanel(ShadowLambdaRow owner) {
        
        this.owner = owner;
            
        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        text(new ShadowLambdaLabel(this));
    }
}
