package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Ein schmaler Abstand im Soundoptionsbereich.
 */
final class SoundSpacerBuilder extends PanelBuilder {

    /**
     * Erzeuge den Abstand.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    SoundSpacerBuilder(SoundPanelBuilder soundPanel) {
        // A 6 pixel gap at scale 1, placed between option rows.
        childLayoutCenter();
        // With a scale of 2 the gap is 12 pixels.
        height((6 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
