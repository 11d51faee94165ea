/*
 * Builds the Cancel button: 137 by 22 pixels times Simulator.scale, non-focusable, with 6 scaled
 * pixels of margin on each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControllerCancelButton extends ButtonBuilder {

    ControllerCancelButton(ControllerButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(137 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(false);
        this.marginLeft(6 * Simulator.scale + "px");
        this.marginRight(6 * Simulator.scale + "px");
    }

}
