package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Die Beschriftungsfelder fuer diesen Bereich.
 */
final class VolumeLabelPanelBuilder extends PanelBuilder {

    /**
     * Die zugehoerige Zeile.
     */
    VolumeRowBuilder row;

    /**
     * Erzeuge den Beschriftungsbereich.
     * 
     * @param volumeRow
     *            Die Lautstaerkezeile.
     */
    VolumeLabelPanelBuilder(VolumeRowBuilder volumeRow) {
        // The reference to this row is kept so the label can read the bundle through it.
        row = volumeRow;
        childLayoutHorizontal();
        paddingLeft((10 * net.ZaldeVel.menu.Simulator.scale) + "px");
        text(new VolumeLabelBuilder2(this));
    }
}
