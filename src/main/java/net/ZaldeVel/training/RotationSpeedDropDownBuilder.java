/*
 * Configures the right-aligned rotation-speed drop-down, 22 times Simulator.scale pixels tall,
 * which cannot take focus and lists six items at a time when opened.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RotationSpeedDropDownBuilder extends DropDownBuilder {
    RotationSpeedDropDownBuilder(RotationSpeedDropDownCellBuilder cell, String id) {
        super(id);
        this.alignRight();
        this.set("displayItems", "6");
        this.focusable(false);
        this.height(22 * Simulator.scale + "px");
    }
}
