/*
 * Quarter-width column that stacks the ball row's receive checkbox, id checkBoxReceiveShadowBall,
 * vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ShadowBallReceivePanel extends PanelBuilder {

    ShadowBallReceivePanel(ShadowBallRow owner) {
        
        width("25%");
        childLayoutVertical();

        control(new ShadowBallReceiveCheckbox(this, "checkBoxReceiveShadowBall"));
    }
}
