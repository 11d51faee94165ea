package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Der rechte Teil der Zeile mit dem Prozentwert des Schiebers.
 */
final class SoundSliderValuePanelBuilder extends PanelBuilder {

    /**
     * Erzeuge den rechtsbuendigen Bereich.
     * 
     * @param sliderRow
     *            Die Zeile fuer den Schieberbereich.
     */
    SoundSliderValuePanelBuilder(SoundSliderRowBuilder sliderRow) {
        width("30%");
        childLayoutVertical();
        // Aligned right so the percentage sits at the outer edge of the row.
        alignRight();
        text(new SoundSliderValueBuilder(this, "sliderSoundValue"));
    }
}
