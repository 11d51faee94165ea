/*
 * Builds a blank 5-unit gap in the axis row, between the value text and the calibrate button.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AxisSpacerBuilder extends PanelBuilder {

    AxisSpacerBuilder(AxisRowBuilder parent) {
        width(( 5 * Simulator.scale) + "px");
    }
}
