/*
 * Right-aligned button with the given id and label. It is 120 by 22 scaled pixels with 5 scaled
 * pixels of margin on each side, the same as the OK button.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonBuilder5 extends ButtonBuilder {

    CancelButtonBuilder5(ButtonBarPanel buttonBarPanel, String id, String text) {
        super(id, text);
        alignRight();
        width(120 * Simulator.scale + "px");
        height(22 * Simulator.scale + "px");
        marginLeft(5 * Simulator.scale + "px");
        marginRight(5 * Simulator.scale + "px");
    }
}
