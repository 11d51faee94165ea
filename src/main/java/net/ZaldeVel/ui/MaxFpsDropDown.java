/*
 * Configures the maximum frame rate drop-down: right-aligned, not focusable, showing four entries
 * at the scaled row height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class MaxFpsDropDown extends DropDownBuilder {
  
  /**
   * Creates a new instance of MaxFpsDropDown
   */
  MaxFpsDropDown(final MaxFpsDropDownCell owner, final String id) {
    super(id);
    alignRight();
    set("displayItems", "4");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
