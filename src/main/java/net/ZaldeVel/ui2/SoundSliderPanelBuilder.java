package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Der linke Teil der Zeile mit dem Schieberegler.
 */
final class SoundSliderPanelBuilder extends PanelBuilder {

    /**
     * Erzeuge den Bereich fuer den Schieberegler.
     * 
     * @param sliderRow
     *            Der Zeilendialogbereich fuer den Schiebekontrollbereich.
     */
    SoundSliderPanelBuilder(SoundSliderRowBuilder sliderRow) {
        width("70%");
        childLayoutHorizontal();
        paddingLeft((10 * net.ZaldeVel.menu.Simulator.scale) + "px");
        // The id is the name used to read and set the slider value.
        control(new SoundSliderBuilder(this, "sliderSound", false));
    }
}
