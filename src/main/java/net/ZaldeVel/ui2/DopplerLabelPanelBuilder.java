package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Links aussen im Dopplereffektbereich.
 */
final class DopplerLabelPanelBuilder extends PanelBuilder {

    /**
     * Die zugehoerige Zeile.
     */
    DopplerRowBuilder row;

    /**
     * Erzeuge den linken Bereich mit der Beschriftung.
     * 
     * @param dopplerRow
     *            Die Dopplerzeile.
     */
    DopplerLabelPanelBuilder(DopplerRowBuilder dopplerRow) {
        // The reference to this row is kept so the label can read the bundle through it.
        row = dopplerRow;
        // Together with the 30% input field this fills the row.
        width("70%");
        childLayoutHorizontal();
        paddingLeft((10 * net.ZaldeVel.menu.Simulator.scale) + "px");
        text(new DopplerLabelBuilder(this));
    }
}
