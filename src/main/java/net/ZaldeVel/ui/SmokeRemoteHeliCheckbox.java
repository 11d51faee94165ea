/*
 * Builds the right-aligned checkbox for the smokeRemoteHeli row. At 20 by 20 scaled units, it sits
 * 2 units shorter than the 22-unit row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class SmokeRemoteHeliCheckbox extends CheckboxBuilder {
   SmokeRemoteHeliCheckbox(SmokeRemoteHeliCheckboxPanel owner, String id) {
      super(id);
      this.alignRight();
      this.height(20 * Simulator.scale + "px");
      this.width(20 * Simulator.scale + "px");
   }
}
