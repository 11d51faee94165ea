/*
 * Checkbox 20 by 20 scaled units, left-aligned with 10 units of left padding, taking the id that
 * the first row passes in, #check00.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class FilterRow0Checkbox00 extends CheckboxBuilder {
  FilterRow0Checkbox00(final FilterRow0Panel filterRow0Panel,
                       final String id) {
    super(id);
    paddingLeft(10*Simulator.scale + "px");
    alignLeft();
    height(20*Simulator.scale + "px");
    width(20*Simulator.scale + "px");
  }
}
