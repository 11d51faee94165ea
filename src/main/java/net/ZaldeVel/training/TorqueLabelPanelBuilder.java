/*
 * Half-width horizontal panel with scaled padding holding the torque label text. parent is stored
 * before the text builder is created, because that constructor reads panel.parent.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TorqueLabelPanelBuilder extends PanelBuilder {

    /** Parent element */
    PitchRowPanelBuilder parent;

    TorqueLabelPanelBuilder(PitchRowPanelBuilder row) {
        super();

        parent = row;

        width("50%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new TorqueThrustLabelTextBuilder(this));
    }
}
