/*
 * Configures the right-aligned, non-focusable input system drop-down at the scaled row height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class InputSystemDropDown extends DropDownBuilder {
  /**
   * Creates a new instance of InputSystemDropDown
   */
  InputSystemDropDown(final InputSystemDropDownCell parent, final String id) {
    super(id);
    alignRight();
    // The list size is taken from the inputSystems array reached through the owner chain, so every
    // input system fits without scrolling; an empty array gives 0.
    String[] inputSystems = 
      parent.row.row.innerPanel.contentPanel.tab.tabs.parent.
        builder.owner.inputSystems;
    set("displayItems", "" + inputSystems.length);
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
