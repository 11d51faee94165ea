/*
 * Half-width label cell of the ball row with scaled side padding; it keeps its row in owner so the
 * label can climb to the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBallLabelPanel extends PanelBuilder {

    ShadowBallRow owner;
    
    ShadowBallLabelPanel(ShadowBallRow owner) {
        
        this.owner = owner;
            
        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        text(new ShadowBallLabel(this));
    }
}
