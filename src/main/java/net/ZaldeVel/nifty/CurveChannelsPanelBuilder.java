/*
 * Places the row of channel sliders and, to its right, a 125-pixel-square scaled image with id
 * #image in one horizontal, non-focusable panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CurveChannelsPanelBuilder extends PanelBuilder {
    CurveChannelsPanelBuilder(CurveContentPanelBuilder parent)
    {
        childLayoutHorizontal();
        focusable(false);
        panel(new ChannelsRowPanelBuilder(this));
        image(new ChannelImageBuilder(this, "#image"));
    }
}
