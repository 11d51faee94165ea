/*
 * Builds the black, left-aligned label for the sound-on option, with its text read from the
 * popup's resource bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Die Beschriftung der Soundoption.
 */
final class SoundOnLabelBuilder2 extends TextBuilder {

    /**
     * Erzeuge die Beschriftung.
     * 
     * @param soundLabelPanel
     *            Der Elternbereich.
     */
    SoundOnLabelBuilder2(SoundLabelPanelBuilder soundLabelPanel) {
        // The height is 22 pixels times the global scale, so a scale of 2 gives 44.
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        color(Color.BLACK);
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        textHAlignLeft();
        // This works only because SoundLabelPanelBuilder sets its row field before it builds this
        // label.
        text(soundLabelPanel.row.screen.window.popup.bundle.getString("soundOn"));
    }
}
