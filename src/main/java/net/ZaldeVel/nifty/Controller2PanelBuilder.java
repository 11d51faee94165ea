/*
 * Stacks, from top to bottom, a percentage label, a vertical pitch slider and a pitch label in
 * degrees; the leading # makes each id relative to the control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller2PanelBuilder extends PanelBuilder {
    Controller2PanelBuilder(PitchCurveChannelsPanel parent)
    {
        childLayoutVertical();
        text(new Controller2PercentLabelBuilder(this, "#controller2Percent"));
        control(new Controller2SliderBuilder(this, "#slider2", true));
        text(new Controller2PitchLabelBuilder(this, "#controller2Pitch"));
    }
}
