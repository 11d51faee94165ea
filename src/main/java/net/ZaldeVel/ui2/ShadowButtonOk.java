/*
 * OK button of the shadow dialog's button row: 120 by 22 units times the simulator scale,
 * right-aligned, 5 scaled units of side margin, and focusable so it can take keyboard focus.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

final class ShadowButtonOk extends ButtonBuilder {

    ShadowButtonOk(ShadowButtonRow owner, String id, String text) {
        super(id, text);
        alignRight();
        width(120 * net.ZaldeVel.menu.Simulator.scale + "px");
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
        marginLeft(5 * net.ZaldeVel.menu.Simulator.scale + "px");
        marginRight(5 * net.ZaldeVel.menu.Simulator.scale + "px");
        focusable(true);
    }
}
