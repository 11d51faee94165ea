package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Ein Abstandsstreifen im Soundoptionsdialog.
 */
final class ButtonSpacerBuilder extends PanelBuilder {

    /**
     * Erzeuge den Abstandsstreifen.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    ButtonSpacerBuilder(SoundPanelBuilder soundPanel) {
        // A fixed gap of 16 scaled pixels above the button row, with no content.
        childLayoutCenter();
        // With a scale of 1.5 the gap is 24 pixels high.
        height((16 * net.ZaldeVel.menu.Simulator.scale) + "px");
    }
}
