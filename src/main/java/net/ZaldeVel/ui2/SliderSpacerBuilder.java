package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Ein schmaler Abstand im Optionenbereich.
 */
final class SliderSpacerBuilder extends PanelBuilder {

    /**
     * Erzeuge den Abstand.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    SliderSpacerBuilder(SoundPanelBuilder soundPanel) {
        // A 6 pixel gap at scale 1 between the volume caption and the slider row.
        childLayoutCenter();
        // With a scale of 2 the gap is 12 pixels.
        height((6 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
