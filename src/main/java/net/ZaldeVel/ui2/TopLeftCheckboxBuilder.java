/*
 * Checkbox control with the given id, centred and sized as a square 20 scaled pixels on each side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopLeftCheckboxBuilder extends CheckboxBuilder {

    TopLeftCheckboxBuilder(TopLeftCheckboxPanel topLeftCheckboxPanel, String id) {
        super(id);
        alignCenter();
        height(20 * Simulator.scale + "px");
        width(20 * Simulator.scale + "px");
    }
}
