/*
 * Builds the OK button, 137 by 22 scaled pixels with a 5-pixel right margin; it is the only one of
 * the four made focusable.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ControllerOkButton extends ButtonBuilder {

    ControllerOkButton(ControllerButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(137 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(true);
        this.marginRight(5 * Simulator.scale + "px");
    }

}
