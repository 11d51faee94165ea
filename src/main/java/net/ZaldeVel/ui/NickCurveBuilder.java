/*
 * Builds an expo curve control whose label joins the elevator and cyclic-nick strings with " / ".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class NickCurveBuilder
extends ControlBuilder {
   NickCurveBuilder(ThrottleNickRowBuilder parent, String id, String name) {
      super(id, name);
      this.set("controllerName", parent.parent.window.owner.bundle.getString("flightCurveElevator") + " / " + parent.parent.window.owner.bundle.getString("cyclicNick"));
   }
}
