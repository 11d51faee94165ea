/*
 * The middle 60% column of the Roll row; its left padding of 10 scaled pixels becomes 20px at
 * factor 2.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSliderPanel3 extends PanelBuilder {
    RollSliderPanel3(
            final RollRow owner) {
        super();
        width("60%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        control(new RollSlider2(this, "sliderARFFRoll", false));
    }
}
