/*
 * Configures an OK button builder sized like the Cancel button and scaled by Simulator.scale, but
 * explicitly marked focusable.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class OkButton extends ButtonBuilder {
    OkButton(final ButtonRowPanel parent, final String id, final String text) {

        super(id, text);

        this.alignRight();

        final int scale = Simulator.scale;

        // At scale 1 this is 120px by 22px, with 5px margins on each side.
        this.width((120 * scale) + "px");
        this.height((22 * scale) + "px");
        this.marginLeft((5 * scale) + "px");
        this.marginRight((5 * scale) + "px");
        this.focusable(true);
    }
}
