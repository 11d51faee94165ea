/*
 * Left-aligned checkbox sized 20 by 20 scaled pixels; it is named by the caller and skipped by
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollHelixCheckbox2 extends CheckboxBuilder {
  RollHelixCheckbox2(final RollHelixCellPanel rollHelixCellPanel, final String name) {
    super(name);
    alignLeft();
    width(Simulator.scale * 20 + "px");
    height(Simulator.scale * 20 + "px");
    focusable(false);
  }
}
