/*
 * Builds the 250-unit-wide slot of an axis row, which centers a single bar track inside it.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisBarPanelBuilder extends PanelBuilder {
    AxisBarPanelBuilder(AxisRowBuilder parent) {
        width(( 250 * Simulator.scale) + "px");
        focusable(false);
        // Centering the 230-unit track leaves 10 scaled units free on each side.
        childLayoutCenter();

        panel(new AxisBarTrackBuilder(this));
    }
}
