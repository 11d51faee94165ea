/*
 * Builds the keys-configuration button, 185 by 22 pixels times Simulator.scale, non-focusable,
 * with a scaled 7-pixel right margin.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeysConfigButton extends ButtonBuilder {

    KeysConfigButton(ConfigButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(185 * Simulator.scale + "px");

        this.focusable(false);
        this.height(22 * Simulator.scale + "px");
        this.marginRight(7 * Simulator.scale + "px");
    }

}
