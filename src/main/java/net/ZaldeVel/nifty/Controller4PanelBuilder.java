/*
 * Stacks, from top to bottom, a percentage label, a vertical pitch slider and a pitch label in
 * degrees; the leading # makes each id relative to the control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller4PanelBuilder extends PanelBuilder {
    Controller4PanelBuilder(PitchCurveChannelsPanel parent)
    {
        childLayoutVertical();
        text(new Controller4PercentLabelBuilder(this, "#controller4Percent"));
        control(new Controller4SliderBuilder(this, "#slider4", true));
        text(new Controller4PitchLabelBuilder(this, "#controller4Pitch"));
    }
}
