/*
 * Right-aligned dropdown, 22 scaled pixels high, that shows six items at a time and is skipped by
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightDropDown2 extends DropDownBuilder {
  HeightDropDown2(final HeightCellPanel heightCellPanel, final String name) {
    super(name);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(Simulator.scale * 22 + "px");
  }
}
