/*
 * Builds the button-configuration button, 185 by 22 pixels times Simulator.scale, non-focusable,
 * with a 7-pixel scaled right margin.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonConfigButton extends ButtonBuilder {
    ButtonConfigButton(ConfigButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(185 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(false);
        this.marginRight(7 * Simulator.scale + "px");
    }

}
