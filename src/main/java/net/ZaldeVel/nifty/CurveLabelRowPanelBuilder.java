/*
 * Spans the full row width on a GuiTheme.mediumColor background and shows the controller name
 * label, indented 10 pixels times Simulator.scale from the left edge.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveLabelRowPanelBuilder extends PanelBuilder {
    CurveLabelRowPanelBuilder(CurveRowPanelBuilder parent)
    {
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        width("100%");
        backgroundColor(GuiTheme.mediumColor);
        text(new CurveControllerNameLabelBuilder(this));
    }
}
