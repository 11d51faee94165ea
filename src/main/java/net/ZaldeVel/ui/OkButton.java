/*
 * Gives the OK button the same size as CancelButton, 150 by 22 scaled units with 5-unit margins,
 * and also marks it focusable.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButton extends ButtonBuilder {        
    OkButton(ButtonRowPanel row, String id, String label) {
        super(id, label);
        
        this.width(150 * Simulator.scale + "px");
        this.height(22 * Simulator.scale + "px");
        this.marginLeft(5 * Simulator.scale + "px");
        this.marginRight(5 * Simulator.scale + "px");
        
        this.focusable(true);
    }
}
