/*
 * Configures a vertical slider 100 scaled pixels tall from -125 to 125, starting at 0, with whole
 * steps for dragging and buttons: 251 positions.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSliderBuilder extends SliderBuilder {
    PitchSliderBuilder(PitchChannel1Panel parent, String id, boolean vertical)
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
