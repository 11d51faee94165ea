package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

/**
 * Die Bezeichnung der Dopplereffekteinstellung im Options -/ InfoDialog.
 */
final class DopplerLabelBuilder extends TextBuilder {

    /**
     * Der Labeltext.
     * 
     * @param dopplerLabelPanel
     *            Der Elternbereich fuer diesen Labeltext.
     */
    DopplerLabelBuilder(DopplerLabelPanelBuilder dopplerLabelPanel) {
        height((22 * net.ZaldeVel.menu.Simulator.scale) + "px");
        font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
        color(Color.BLACK);
        textHAlignLeft();
        // The caption comes from the bundle key "dopplerFaktor", reached through the row, screen
        // and window owner.
        text(dopplerLabelPanel.row.screen.window.popup.bundle.getString("dopplerFaktor"));
    }
}
