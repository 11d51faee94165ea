/*
 * Left-aligned, non-focusable checkbox of 20 by 20 scaled pixels under the name passed in by its
 * cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollMeCheckbox2 extends CheckboxBuilder {
  RollMeCheckbox2(final RollMeCellPanel rollMeCellPanel, final String name) {
    super(name);
    alignLeft();
    width(Simulator.scale * 20 + "px");
    height(Simulator.scale * 20 + "px");
    focusable(false);
  }
}
