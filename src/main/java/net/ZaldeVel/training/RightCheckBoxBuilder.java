/*
 * A CheckboxBuilder preset with the given id, right alignment, a size of 20 pixels times
 * Simulator.scale on each side, and no keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Right-aligned checkbox, 20 scaled pixels square.
 */
final class RightCheckBoxBuilder extends CheckboxBuilder {
    RightCheckBoxBuilder(InvertedCheckboxPanelBuilder panel, String id) {
        super(id);
        this.alignRight();
        this.width(20 * Simulator.scale + "px");
        this.height(20 * Simulator.scale + "px");
        this.focusable(false);
    }
}
