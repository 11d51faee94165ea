package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Rechtsbuendiger Text, der einen Prozentwert anzeigt (anfangs 0%).
 */
final class PercentLabelBuilder extends TextBuilder {

    /**
     * Erzeuge den Prozenttext.
     * 
     * @param ambienVolumePanel
     *            Der Elternbereich.
     * @param id
     *            Die Id des Textes.
     */
    PercentLabelBuilder(AmbientVolumeValuePanelBuilder ambienVolumePanel, String id) {
        // The id lets the percentage text be found and rewritten later; it starts as "0%" until a
        // value is written.
        super(id);
        // The height follows the global scale factor, so a scale of 2 gives a 44 pixel line.
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        width("100%");
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        textHAlignRight();
        color(Color.BLACK);
        text("0%");
    }
}
