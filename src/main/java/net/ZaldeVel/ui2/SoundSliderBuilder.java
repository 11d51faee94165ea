package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

/**
 * Der horizontale Schieberegler fuer die Lautstaerke von 0 bis 100.
 */
final class SoundSliderBuilder extends SliderBuilder {

    /**
     * Der Kontrollbereich fuer den Schieber; die Ausrichtung ist immer
     * horizontal.
     * 
     * @param sliderPanel
     *            Der Elternbereich.
     */
    SoundSliderBuilder(SoundSliderPanelBuilder sliderPanel, String id, boolean vertical) {
        // Always built horizontal, whatever is passed in.
        super(id, false);
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        min(0.0f);
        max(100.0f);
        // Starts at full volume, while the percentage text starts as "0%" until it is updated.
        initial(100.0f);
        stepSize(1.0f);
        // Dragging moves in steps of 1, and the arrow buttons move in steps of 2, so 50 clicks
        // cover the range.
        buttonStepSize(2.0f);
    }
}
