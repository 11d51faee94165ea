/*
 * Stacks, from top to bottom, a percentage label, a vertical pitch slider and a pitch label in
 * degrees; the leading # makes each id relative to the control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller3PanelBuilder extends PanelBuilder {
    Controller3PanelBuilder(PitchCurveChannelsPanel parent)
    {
        childLayoutVertical();
        text(new Controller3PercentLabelBuilder(this, "#controller3Percent"));
        control(new Controller3SliderBuilder(this, "#slider3", true));
        text(new Controller3PitchLabelBuilder(this, "#controller3Pitch"));
    }
}
