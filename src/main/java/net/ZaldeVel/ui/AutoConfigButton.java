/*
 * Builds the automatic-configuration button as a fixed-size, non-focusable button scaled by
 * Simulator.scale; at scale 2 it is 370 by 44 pixels.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class AutoConfigButton extends ButtonBuilder {

    AutoConfigButton(ConfigButtonsPanel parent, String id, String label) {
        super(id, label);
        this.width(185 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.focusable(false);
        this.marginRight(7 * Simulator.scale + "px");
    }

}
