/*
 * Second curve row: the yaw curve "expoYaw" on the left, a 10 px gap, then the roll curve
 * "expoRoll". Both ids must match the popup's findControl lookups.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RollYawRowBuilder
extends PanelBuilder {
   StickMoverPanelBuilder parent;

   RollYawRowBuilder(StickMoverPanelBuilder parent) {
      this.parent = parent;
      this.childLayoutHorizontal();
      this.control(new YawCurveBuilder(this, "expoYaw", "OnlyExpoStickCurve"));
      this.panel(new YawRollSpacerBuilder(this));
      this.control(new RollCurveBuilder(this, "expoRoll", "OnlyExpoStickCurve"));
   }
}
