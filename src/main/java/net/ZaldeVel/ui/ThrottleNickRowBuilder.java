/*
 * First curve row: the throttle curve "expoThrottle", a 10 px scaled gap, then the nick curve
 * "expoNick". Both are OnlyExpoStickCurve controls that the popup finds by these ids.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ThrottleNickRowBuilder
extends PanelBuilder {
   StickMoverPanelBuilder parent;

   ThrottleNickRowBuilder(StickMoverPanelBuilder parent) {
      this.parent = parent;
      this.childLayoutHorizontal();
      this.control(new ThrottleCurveBuilder(this, "expoThrottle", "OnlyExpoStickCurve"));
      this.panel(new ThrottleNickSpacerBuilder(this));
      this.control(new NickCurveBuilder(this, "expoNick", "OnlyExpoStickCurve"));
   }
}
