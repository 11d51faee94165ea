/*
 * Stacks, from top to bottom, a percentage label, a vertical slider and a throttle label; the
 * leading # makes each id relative to the enclosing control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller1PanelBuilder extends PanelBuilder {
    Controller1PanelBuilder(ChannelsRowPanelBuilder parent)
    {
        childLayoutVertical();
        text(new Controller1PercentLabelBuilder(this, "#controller1Percent"));
        control(new Controller1SliderBuilder(this, "#slider1", true));
        text(new Controller1ThrottleLabelBuilder(this, "#controller1Throttle"));
    }
}
