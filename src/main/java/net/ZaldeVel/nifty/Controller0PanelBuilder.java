/*
 * Stacks, from top to bottom, a percentage label, a vertical slider and a throttle label; the
 * leading # makes each id relative to the enclosing control instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Controller0PanelBuilder extends PanelBuilder {
    Controller0PanelBuilder(ChannelsRowPanelBuilder parent)
    {
        childLayoutVertical();
        text(new Controller0PercentLabelBuilder(this, "#controller0Percent"));
        control(new Controller0SliderBuilder(this, "#slider0", true));
        text(new Controller0ThrottleLabelBuilder(this, "#controller0Throttle"));
    }
}
