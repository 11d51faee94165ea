/*
 * Builds the rudder Me checkbox with the given id: left aligned, 20 by 20 units times
 * Simulator.scale, and not focusable.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class RudderMeCheckboxBuilder2 extends CheckboxBuilder {

  RudderMeCheckboxBuilder2(RudderMeCheckboxPanelBuilder checkboxPanelBuilder, final String id) {
    super(id);
    alignLeft();
    width((20 * Simulator.scale) + "px");
    height((20 * Simulator.scale) + "px");
    focusable(false);
  }
}
