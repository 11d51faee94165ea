package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Die Zeile innerhalb des Optionsdialoges fuer die Lautstaerke.
 */
final class VolumeRowBuilder extends PanelBuilder {

    SoundPanelBuilder screen;

    /**
     * Erzeuge die Lautstaerkezeile.
     * 
     * @param soundPanel
     *            Der Optionsbereich des Einstellungsdialogs.
     */
    VolumeRowBuilder(SoundPanelBuilder soundPanel) {
        // The panel reference is stored so the label can reach the resource bundle.
        screen = soundPanel;
        childLayoutHorizontal();
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // The only child; this row holds just the caption, and the slider follows in its own row.
        panel(new VolumeLabelPanelBuilder(this));
    }
}
