/*
 * Builds the black, left-aligned volume label, with its text read from the popup's resource
 * bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Der Labeltext fuer die Lautstaerke.
 */
final class VolumeLabelBuilder2 extends TextBuilder {

    /**
     * Baue den Labeltext.
     * 
     * @param volumeSliderLabelPanel
     *            Der Elternbereich.
     */
    VolumeLabelBuilder2(VolumeLabelPanelBuilder volumeSliderLabelPanel) {
        // This matches the scaled 22-pixel height of the surrounding VolumeRowBuilder.
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();
        // This works only because VolumeRowBuilder sets screen and VolumeLabelPanelBuilder sets
        // row before this label is built.
        text(volumeSliderLabelPanel.row.screen.window.popup.bundle.getString("volume"));
    }
}
