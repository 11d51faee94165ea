package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Der rechte Teil der Zeile mit dem Checkmarkfeld.
 */
final class SoundCheckboxPanelBuilder extends PanelBuilder {

    /**
     * Erzeuge den rechten Zeilenbereich.
     * 
     * @param soundRow
     *            Das Panel der Optionenzeilen.
     */
    SoundCheckboxPanelBuilder(SoundRowBuilder soundRow) {
        // Takes the 30% left over next to the 70% label panel.
        width("30%");
        childLayoutVertical();
        // The id is the name used to look up the checkbox and its state.
        control(new SoundCheckboxBuilder(this, "checkBoxSoundAktiv"));
    }
}
