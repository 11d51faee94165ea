/*
 * Right-aligned dropdown, 22 scaled pixels high, that lists six items at a time and is left out of
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class ViewDirectionDropDown extends DropDownBuilder {
  ViewDirectionDropDown(final ViewDirectionCellPanel viewDirectionCellPanel, final String name) {
    super(name);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(Simulator.scale * 22 + "px");
  }
}
