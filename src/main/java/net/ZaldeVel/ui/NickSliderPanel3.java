package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSliderPanel3 extends PanelBuilder {
    /**
     * Holds the Nick slider in the middle 60% of its row.
     */
    NickSliderPanel3(
            final FeedForwardRowPanel owner) {
        super();
        width("60%");
        childLayoutHorizontal();
        // Left padding scales like every other pixel size here, 10 times Simulator.scale.
        paddingLeft(10 * Simulator.scale + "px");
        control(new NickSlider2(this, "sliderARFFNick", false));
    }
}
