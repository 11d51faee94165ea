/*
 * Builds the Save button, 137 by 22 pixels times Simulator.scale, non-focusable, with a scaled
 * 5-pixel left margin.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControllerSaveButton extends ButtonBuilder {


    ControllerSaveButton(ControllerButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(137 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(false);
        this.marginLeft(5 * Simulator.scale + "px");
    }

}
