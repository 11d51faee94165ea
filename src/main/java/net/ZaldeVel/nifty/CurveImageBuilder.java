/*
 * Defines a square image element whose width and height are both 125 pixels times Simulator.scale,
 * so the two sides always grow together.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ImageBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveImageBuilder extends ImageBuilder {
    CurveImageBuilder(PitchCurveBodyPanel parent, String id)
    {
        super(id);
        width(125 * Simulator.scale + "px");
        height(125 * Simulator.scale + "px");
    }
}
