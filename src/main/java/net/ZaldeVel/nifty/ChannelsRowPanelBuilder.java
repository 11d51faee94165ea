/*
 * Lays out one horizontal row of five vertical slider columns: the Controller0 and Controller1
 * panels first, then the three throttle panels, with a thin separator panel between each
 * neighbouring pair.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ChannelsRowPanelBuilder extends PanelBuilder {
    ChannelsRowPanelBuilder(CurveChannelsPanelBuilder parent)
    {
        childLayoutHorizontal();
        focusable(false);
        // Nifty places children left to right in the order they are added, so reordering these
        // calls reorders the columns on screen.
        panel(new Controller0PanelBuilder(this));
        panel(new ThinSeparator4PanelBuilder(this));
        panel(new Controller1PanelBuilder(this));
        panel(new ThinSeparator5PanelBuilder(this));
        panel(new Controller2ThrottlePanelBuilder(this));
        panel(new ThinSeparator6PanelBuilder(this));
        panel(new Controller3ThrottlePanelBuilder(this));
        panel(new ThinSeparator7PanelBuilder(this));
        panel(new Controller4ThrottlePanelBuilder(this));
    }
}
