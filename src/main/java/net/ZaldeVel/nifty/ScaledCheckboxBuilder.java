package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/** helper class for a scaled check box. */
final class ScaledCheckboxBuilder extends CheckboxBuilder {
  /**
   * creates a check box.
   * @param p parent row
   * @param id control id
   */
  ScaledCheckboxBuilder(final ExtendedButtonRowBuilder p, final String id) {
    // The id is passed to the parent so listeners can subscribe to this check box by it.
    super(id);
    paddingLeft(10*Simulator.scale+"px");
    paddingRight(10*Simulator.scale+"px");
    alignCenter();
    focusable(false);
    
    height(20*Simulator.scale + "px");
    width(20*Simulator.scale + "px");
  }
}
