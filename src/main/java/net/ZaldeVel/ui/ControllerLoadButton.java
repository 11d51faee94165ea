/*
 * Builds the Load button: 137 by 22 pixels times Simulator.scale, non-focusable, with scaled
 * 6-pixel left and right margins.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControllerLoadButton extends ButtonBuilder {
    ControllerLoadButton(ControllerButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(137 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(false);
        this.marginLeft(6 * Simulator.scale + " px");
        this.marginRight(6 * Simulator.scale + "px");
    }

}
