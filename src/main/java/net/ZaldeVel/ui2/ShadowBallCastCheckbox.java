/*
 * Builds the right-aligned, square checkbox in the cast column of the ball row, its side scaled by
 * the simulator scale.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class ShadowBallCastCheckbox extends CheckboxBuilder {

    ShadowBallCastCheckbox(ShadowBallCastPanel owner, String id) {

        super(id);
        alignRight();
        height(20 * net.ZaldeVel.menu.Simulator.scale + "px");
        width(20 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}
