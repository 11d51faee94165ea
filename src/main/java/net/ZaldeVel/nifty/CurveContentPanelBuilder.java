/*
 * Stacks the controller-name header row, a 3-pixel separator and the sliders-plus-image panel in a
 * non-focusable column 350 pixels wide, all sizes times Simulator.scale.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveContentPanelBuilder extends PanelBuilder {
    CurveContentPanelBuilder(ThrottleCurveControlBuilder parent)
    {
        childLayoutVertical();
        focusable(false);
        width(350 * Simulator.scale + "px");
        panel(new CurveRowPanelBuilder(this));
        panel(new CurveSeparatorPanelBuilder(this));
        panel(new CurveChannelsPanelBuilder(this));
    }
}
