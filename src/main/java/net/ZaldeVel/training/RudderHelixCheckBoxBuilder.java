/*
 * Checkbox with the id given by its cell, 20 by 20 scaled pixels, left aligned and kept out of
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

final class RudderHelixCheckBoxBuilder extends CheckboxBuilder {
    RudderHelixCheckBoxBuilder(final RudderHelixCellBuilder parent, final String checkbox) {
      super(checkbox);
      this.alignLeft();
      this.width(20 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.height(20 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.focusable(false);
    }
  }
