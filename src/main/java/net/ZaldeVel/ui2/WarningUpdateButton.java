/*
 * Right-aligned, non-focusable button 100 by 22 scaled units for the shadow warning panel; a click
 * invokes buttonWarningUpdate() on the screen controller.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

final class WarningUpdateButton extends ButtonBuilder {

    WarningUpdateButton(ShadowWarningPanel owner, String id, String text) {

        super(id, text); 
        width(100 * net.ZaldeVel.menu.Simulator.scale + "px");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        alignRight();
        focusable(false);
        interactOnClick("buttonWarningUpdate()");

    }
}
