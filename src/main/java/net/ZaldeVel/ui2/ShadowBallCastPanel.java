/*
 * Quarter-width column that stacks the ball row's cast checkbox, id checkBoxCastShadowBall,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBallCastPanel extends PanelBuilder {

    ShadowBallCastPanel(ShadowBallRow owner) {
    
        width("25%");
    
        childLayoutVertical();
        
        control(new ShadowBallCastCheckbox(this, "checkBoxCastShadowBall"));

    }
}
