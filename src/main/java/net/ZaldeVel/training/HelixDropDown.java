/*
 * Dropdown builder aligned right, 22 scaled pixels high, that lists six items at a time and is
 * left out of focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HelixDropDown extends DropDownBuilder {
  HelixDropDown(final SpeedPanelBuilder speedPanel, final String name) {
    super(name);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(Simulator.scale * 22 + "px");
  }
}
