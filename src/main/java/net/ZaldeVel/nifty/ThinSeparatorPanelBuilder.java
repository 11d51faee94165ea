/*
 * Adds an empty panel 1 pixel high times Simulator.scale, with a vertical child layout, serving
 * only as spacing.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThinSeparatorPanelBuilder extends PanelBuilder {
    ThinSeparatorPanelBuilder(PitchCurveChannelsPanel parent)
    {
        height(1 * Simulator.scale + "px");
        childLayoutVertical();
    }
}
