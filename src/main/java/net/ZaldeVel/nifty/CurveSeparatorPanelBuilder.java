/*
 * Adds an empty full-width panel 3 pixels high times Simulator.scale, which spaces the header row
 * from the channels.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveSeparatorPanelBuilder extends PanelBuilder {
    CurveSeparatorPanelBuilder(CurveContentPanelBuilder parent)
    {
        height(3 * Simulator.scale + "px");
        width("100%");
    }
}
