/*
 * Left-aligned checkbox sized 20 by 20 scaled pixels; keyboard focus passes over it, and its name
 * is given by the cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickMeCheckbox2 extends CheckboxBuilder {
  NickMeCheckbox2(final NickMeCellPanel nickMeCellPanel, final String name) {
    super(name);
    alignLeft();
    width(Simulator.scale * 20 + "px");
    height(Simulator.scale * 20 + "px");
    focusable(false);
  }
}
