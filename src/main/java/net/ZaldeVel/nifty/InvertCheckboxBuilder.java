/*
 * Builds the left-aligned "#checkInverted" checkbox of an axis row. It is 20 by 20 units, with
 * 10-unit padding on each side.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class InvertCheckboxBuilder extends CheckboxBuilder {

    InvertCheckboxBuilder(AxisRowBuilder parent, String id) {
        super(id);
        paddingLeft(( 10 * Simulator.scale) + "px");
        paddingRight(( 10 * Simulator.scale) + "px");
        alignLeft();
        height(( 20 * Simulator.scale) + "px");
        width(( 20 * Simulator.scale) + "px");
    }
}
