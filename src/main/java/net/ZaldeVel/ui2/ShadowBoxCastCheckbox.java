/*
 * Builds the right-aligned, square checkbox in the cast column of the box row, its side scaled by
 * the simulator scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class ShadowBoxCastCheckbox extends CheckboxBuilder {

    ShadowBoxCastCheckbox(ShadowBoxCastPanel owner, String id) {

        super(id);
        alignRight();
        height(20 * net.ZaldeVel.menu.Simulator.scale + "px");
        width(20 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
