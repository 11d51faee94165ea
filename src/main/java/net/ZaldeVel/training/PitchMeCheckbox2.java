/*
 * Left-aligned checkbox of 20 by 20 scaled pixels; it takes its name from the caller and is
 * excluded from focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchMeCheckbox2 extends CheckboxBuilder {
  PitchMeCheckbox2(final PitchMeCellPanel pitchMeCellPanel, final String name) {
    super(name);
    alignLeft();
    width(Simulator.scale * 20 + "px");
    height(Simulator.scale * 20 + "px");
    focusable(false);
  }
}
