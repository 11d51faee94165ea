package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Die Zeile mit dem Schalter zum Aktivieren des Sounds.
 */
final class SoundRowBuilder extends PanelBuilder {

    /**
     * Der Optionenbereich.
     */
    SoundPanelBuilder screen;

    /**
     * Erzeuge einen Panelbereich fuer die Soundoptionen.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    SoundRowBuilder(SoundPanelBuilder soundPanel) {
        // The panel reference is stored so that children can reach the resource bundle through it.
        screen = soundPanel;
        childLayoutHorizontal();
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");

        // The label panel must be added before the checkbox panel, because the horizontal layout
        // places them left to right.
        panel(new SoundLabelPanelBuilder(this));
        panel(new SoundCheckboxPanelBuilder(this));
    }
}
