/*
 * Configures the fullscreen display mode drop-down: right-aligned, not focusable, with four
 * entries visible and the scaled row height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class FullscreenDropDown extends DropDownBuilder {  
  /**
   * Creates a new instance of FullscreenDropDown
   */
  FullscreenDropDown(final FullscreenDropDownCell owner, final String id) {
    super(id);
    alignRight();
    set("displayItems", "4");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
