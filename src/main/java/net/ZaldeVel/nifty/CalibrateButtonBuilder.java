/*
 * Builds a square 22-by-22-unit button at the right of its axis row. The row passes in the
 * button's id and label.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class CalibrateButtonBuilder extends ButtonBuilder {

    CalibrateButtonBuilder(AxisRowBuilder parent, String id, String label) {
        super(id, label);
        alignRight();
        width(( 22 * Simulator.scale) + "px");
        height(( 22 * Simulator.scale) + "px");
        focusable(false);
    }
}
