/*
 * Configures a vertical slider 100 scaled pixels tall that runs from -125 to 125 and starts at 0;
 * whole steps for both dragging and buttons give 251 positions.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class Controller3SliderBuilder extends SliderBuilder {
    Controller3SliderBuilder(Controller3PanelBuilder parent, String id, boolean vertical)
    {
        super(id, true);
        alignCenter();
        height(100 * Simulator.scale + "px");
        min(-125.0f);
        max(125.0f);
        initial(0.0f);
        stepSize(1.0f);
        buttonStepSize(1.0f);
    }
}
