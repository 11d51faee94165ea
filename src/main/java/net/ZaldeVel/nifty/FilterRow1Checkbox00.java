/*
 * Checkbox 20 by 20 scaled units, left-aligned with 10 units of left padding, taking the id that
 * the second row passes in, #check10.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterRow1Checkbox00 extends CheckboxBuilder {
  FilterRow1Checkbox00(final FilterRow1Panel filterRow1Panel,
                       final String id) {
    super(id);
    paddingLeft(10*Simulator.scale + "px");
    alignLeft();
    height(20*Simulator.scale + "px");
    width(20*Simulator.scale + "px");
  }
}
