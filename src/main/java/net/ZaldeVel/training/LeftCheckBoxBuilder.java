/*
 * A CheckboxBuilder preset with the given id, left alignment, a size of 20 pixels times
 * Simulator.scale on each side, and no keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Left-aligned checkbox, 20 scaled pixels square.
 */
final class LeftCheckBoxBuilder extends CheckboxBuilder {
    LeftCheckBoxBuilder(PitchHelixPanelBuilder panel, String id) {
        super(id);
        alignLeft();
        width(20 * Simulator.scale + "px");
        height(20 * Simulator.scale + "px");
        focusable(false);
    }
}
