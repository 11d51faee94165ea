/*
 * Builds a left-aligned black label 20 scaled pixels high and padded 4 scaled pixels on the left;
 * Nifty replaces $controllerName with the control parameter of that name.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class CurveControllerNameLabelBuilder extends TextBuilder {
    CurveControllerNameLabelBuilder(CurveLabelRowPanelBuilder parent)
    {
        paddingLeft(4 * Simulator.scale + "px");
        alignLeft();
        textHAlignLeft();
        height(20 * Simulator.scale + "px");
        font(FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        text("$controllerName");
    }
}
