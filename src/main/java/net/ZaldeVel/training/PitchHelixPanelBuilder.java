/*
 * Quarter-width horizontal panel with padding of 10 px times Simulator.scale, holding the checkbox
 * with id checkBoxPitchHelix built by LeftCheckBoxBuilder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PitchHelixPanelBuilder extends PanelBuilder {

    PitchHelixPanelBuilder(PitchRowPanelBuilder row) {
        super();

        width("25%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        control(new LeftCheckBoxBuilder(this, "checkBoxPitchHelix"));
    }
}
