/*
 * Builds an expo curve control whose label joins the aileron and cyclic-roll strings with " / ".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class RollCurveBuilder
extends ControlBuilder {
   RollCurveBuilder(RollYawRowBuilder parent, String id, String name) {
      super(id, name);
      this.set("controllerName", parent.parent.window.owner.bundle.getString("flightCurveAileron") + " / " + parent.parent.window.owner.bundle.getString("cyclicRoll"));
   }
}
