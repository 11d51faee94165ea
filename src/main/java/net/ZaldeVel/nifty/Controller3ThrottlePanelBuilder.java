/*
 * Stacks, from top to bottom, a percentage label, a vertical throttle slider and a throttle value
 * label; the leading # makes each id relative to the enclosing control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller3ThrottlePanelBuilder extends PanelBuilder {
    Controller3ThrottlePanelBuilder(ChannelsRowPanelBuilder parent)
    {
        childLayoutVertical();
        text(new Controller3ThrottlePercentLabelBuilder(this, "#controller3Percent"));
        control(new Controller3ThrottleSliderBuilder(this, "#slider3", true));
        text(new Controller3ThrottleLabelBuilder(this, "#controller3Throttle"));
    }
}
