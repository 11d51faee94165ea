/*
 * Configures a vertical slider 100 scaled pixels tall that runs from -100 to 100 and starts at 0;
 * whole steps for both dragging and buttons give 201 positions in all.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class Controller2ThrottleSliderBuilder extends SliderBuilder {
    Controller2ThrottleSliderBuilder(Controller2ThrottlePanelBuilder parent, String id, boolean vertical)
    {
        super(id, true);
        alignCenter();
        height(100 * Simulator.scale + "px");
        min(-100.0f);
        max(100.0f);
        initial(0.0f);
        stepSize(1.0f);
        buttonStepSize(1.0f);
    }
}
