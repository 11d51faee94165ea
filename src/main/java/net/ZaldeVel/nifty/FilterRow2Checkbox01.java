/*
 * Checkbox 20 by 20 scaled units, left-aligned with 10 units of left padding, taking the id that
 * the third row passes in, #check21.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterRow2Checkbox01 extends CheckboxBuilder {
  FilterRow2Checkbox01(final FilterRow2Panel filterRow2Panel,
                       final String id) {
    super(id);
    paddingLeft(10*Simulator.scale + "px");
    alignLeft();
    height(20*Simulator.scale + "px");
    width(20*Simulator.scale + "px");
  }
}
