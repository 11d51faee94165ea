package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Der Prozentwert des Schiebers.
 */
final class SoundSliderValueBuilder extends TextBuilder {

    /**
     * Der Anzeigewert der Prozenteinstellung in Textform.
     * 
     * @param sliderValuePanel
     *            Der Elternbereich fuer diesen Prozentwert.
     */
    SoundSliderValueBuilder(SoundSliderValuePanelBuilder sliderValuePanel, String id) {
        // The id is needed so the text can be found and rewritten with the slider value.
        super(id);
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        width("100%");
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignRight();
        // This initial text does not match the slider's start value of 100 until the text is
        // updated.
        text("0%");
    }
}
