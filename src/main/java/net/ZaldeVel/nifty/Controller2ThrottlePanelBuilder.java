/*
 * Stacks, from top to bottom, a percentage label, a vertical throttle slider and a throttle value
 * label; the leading # makes each id relative to the enclosing control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller2ThrottlePanelBuilder extends PanelBuilder {
    Controller2ThrottlePanelBuilder(ChannelsRowPanelBuilder parent)
    {
        childLayoutVertical();
        text(new Controller2ThrottlePercentLabelBuilder(this, "#controller2Percent"));
        control(new Controller2ThrottleSliderBuilder(this, "#slider2", true));
        text(new Controller2ThrottleLabelBuilder(this, "#controller2Throttle"));
    }
}
