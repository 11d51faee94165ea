package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Der linke Teil der Zeile, welcher den Optionstext beinhaltet.
 */
final class SoundLabelPanelBuilder extends PanelBuilder {

    /**
     * Die zugehoerige Zeile.
     */
    SoundRowBuilder row;

    /**
     * Erzeuge den linken Zeilenbereich.
     * 
     * @param soundRow
     *            Die Zeile der Soundoption.
     */
    SoundLabelPanelBuilder(SoundRowBuilder soundRow) {
        // The reference to this row is kept so the label can read the bundle through it.
        row = soundRow;
        // Together with the 30% checkbox panel this fills the row.
        width("70%");
        childLayoutHorizontal();
        paddingLeft((10 * net.ZaldeVel.menu.Simulator.scale) + "px");
        text(new SoundOnLabelBuilder2(this));
    }
}
