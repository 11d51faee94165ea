package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Ein schmaler Abstandsbereich im Soundoptionsbereich.
 */
final class DopplerSpacerBuilder extends PanelBuilder {

    /**
     * Erzeuge den Abstand.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    DopplerSpacerBuilder(SoundPanelBuilder soundPanel) {
        // A 6 pixel gap at scale 1 between the sound row and the Doppler row.
        childLayoutCenter();
        // With a scale of 2 the gap is 12 pixels.
        height((6 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
