/*
 * Right-aligned dropdown, 22 scaled pixels high, that shows six items at a time and is excluded
 * from keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RotationSpeedDropDown extends DropDownBuilder {
  RotationSpeedDropDown(final RotationCellPanel rotationCellPanel, final String name) {
    super(name);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(Simulator.scale * 22 + "px");
  }
}
