/*
 * Sizes a button to 150 by 22 units times Simulator.scale with 5-unit side margins. Unlike
 * OkButton, it leaves focusability at the builder default.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButton extends ButtonBuilder {        
    CancelButton(ButtonRowPanel row, String id, String label) {
        super(id, label);
        
        this.width(150 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.marginLeft(5 * Simulator.scale + "px");
        this.marginRight(5 * Simulator.scale + "px");
    }
}
