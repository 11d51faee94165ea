/*
 * Row 22 px times Simulator.scale tall holding the 50% torque label panel and then two 25%
 * checkbox panels, filling 100%. parent is set first because the label text builder reads it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PitchRowPanelBuilder extends PanelBuilder {

    /** Parent element */
    PromenadeColumnBuilder parent;

    PitchRowPanelBuilder(PromenadeColumnBuilder leftColumn) {
        super();

        parent = leftColumn;

        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");

        // torque label
        panel(new TorqueLabelPanelBuilder(this));

        panel(new PitchMePanelBuilder(this));

        panel(new PitchHelixPanelBuilder(this));
    }
}
