/*
 * Builds a horizontal algorithm row of a slow label, the slider sliderAlgorithm, a fast label,
 * then the value text textAlgorithm, in that order, sized by Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AlgorithmRowBuilder extends PanelBuilder {
    HoverRootPanelBuilder owner;

    AlgorithmRowBuilder(HoverRootPanelBuilder owner) {
        // Set first, because SlowAlgorithmLabelBuilder reads row.owner while this constructor is
        // still running.
        this.owner = owner;
        this.childLayoutHorizontal();
        this.focusable(false);
        this.height(22 * Simulator.scale + "px");
        this.paddingLeft(10 * Simulator.scale + "px");
        this.paddingRight(10 * Simulator.scale + "px");
        this.text(new SlowAlgorithmLabelBuilder(this));
        this.control(new AlgorithmSliderBuilder(this, "sliderAlgorithm", false));
        this.text(new FastAlgorithmLabelBuilder(this));
        this.text(new ValueLabelBuilder(this, "textAlgorithm"));
    }
}
