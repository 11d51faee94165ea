/*
 * Configures a Cancel button builder whose width, height and side margins are multiplied by the
 * global Simulator.scale factor.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CancelButton extends ButtonBuilder {
    CancelButton(final ButtonRowPanel parent, final String id, final String text) {

        super(id, text);

        this.alignRight();

        final int scale = Simulator.scale;

        // At scale 2 this gives a button 240px wide and 44px tall, with 10px side margins.
        this.width((120 * scale) + "px");
        this.height((22 * scale) + "px");
        this.marginLeft((5 * scale) + "px");
        this.marginRight((5 * scale) + "px");
    }
}
