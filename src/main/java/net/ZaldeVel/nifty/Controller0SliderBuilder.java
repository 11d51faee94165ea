/*
 * Configures a vertical slider 100 scaled pixels tall that runs from -100 to 100 and starts at 0;
 * whole steps for both dragging and buttons give 201 positions.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class Controller0SliderBuilder extends SliderBuilder {
    Controller0SliderBuilder(Controller0PanelBuilder parent, String id, boolean vertical)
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
