/*
 * Configures the vsync checkbox as a right-aligned square whose side is 20 pixels times the scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class VsyncCheckbox extends CheckboxBuilder {
  
  /**
   * Creates a new instance of VsyncCheckbox
   */
  VsyncCheckbox(final VsyncCheckboxCell owner, final String id) {
    super(id);
    alignRight();
    height(20 * Simulator.scale + "px");
    width(20 * Simulator.scale + "px");    
  }
  
}
