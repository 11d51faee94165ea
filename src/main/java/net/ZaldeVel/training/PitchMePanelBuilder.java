/*
 * Quarter-width horizontal panel with padding of 10 px times Simulator.scale, holding the checkbox
 * with id checkBoxPitchMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PitchMePanelBuilder extends PanelBuilder {

    PitchMePanelBuilder(PitchRowPanelBuilder row) {
        super();

        width("25%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        control(new PitchMeCheckboxBuilder(this, "checkBoxPitchMe"));
    }
}
