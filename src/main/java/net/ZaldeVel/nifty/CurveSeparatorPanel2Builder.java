/*
 * Adds an empty full-width panel 3 pixels high times Simulator.scale, used only as spacing.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveSeparatorPanel2Builder extends PanelBuilder {
    CurveSeparatorPanel2Builder(PercentageSliderPanel parent)
    {
        height(3 * Simulator.scale + "px");
        width("100%");
    }
}
