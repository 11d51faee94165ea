/*
 * Stacks, from top to bottom, a percentage label, a vertical throttle slider and a throttle value
 * label; the leading # makes each id relative to the enclosing control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller4ThrottlePanelBuilder extends PanelBuilder {
    Controller4ThrottlePanelBuilder(ChannelsRowPanelBuilder parent)
    {
        childLayoutVertical();
        text(new Controller4ThrottlePercentLabelBuilder(this, "#controller4Percent"));
        control(new Controller4ThrottleSliderBuilder(this, "#slider4", true));
        text(new Controller4ThrottleLabelBuilder(this, "#controller4Throttle"));
    }
}
