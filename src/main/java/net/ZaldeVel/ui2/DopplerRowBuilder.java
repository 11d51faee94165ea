package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Eine Sektion mit Texteintragsfeld fuer den Dopplereffekt.
 */
final class DopplerRowBuilder extends PanelBuilder {

    /**
     * Der Optionenbereich.
     */
    SoundPanelBuilder screen;

    /**
     * Erzeuge eine Dopplersektion.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    DopplerRowBuilder(SoundPanelBuilder soundPanel) {
        // The panel reference is stored so the label can reach the resource bundle.
        screen = soundPanel;
        childLayoutHorizontal();
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // The label goes first so it sits on the left and the input field on the right.
        panel(new DopplerLabelPanelBuilder(this));
        control(new DopplerFactorFieldBuilder(this, "soundDopplerFactor"));
    }
}
