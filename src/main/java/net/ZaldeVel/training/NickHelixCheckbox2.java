/*
 * Left-aligned checkbox of 20 by 20 scaled pixels, which fits inside the 22-pixel row; it takes
 * its name from the caller and is not focusable.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickHelixCheckbox2 extends CheckboxBuilder {
  NickHelixCheckbox2(final NickHelixCellPanel nickHelixCellPanel, final String name) {
    super(name);
    alignLeft();
    width(Simulator.scale * 20 + "px");
    height(Simulator.scale * 20 + "px");
    focusable(false);
  }
}
