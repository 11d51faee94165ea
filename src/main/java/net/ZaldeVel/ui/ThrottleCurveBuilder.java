/*
 * Builds an expo curve control whose label joins the collective-pitch and throttle strings with "
 * / ".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class ThrottleCurveBuilder
extends ControlBuilder {
   ThrottleCurveBuilder(ThrottleNickRowBuilder parent, String id, String name) {
      super(id, name);
      this.set("controllerName", parent.parent.window.owner.bundle.getString("collectivePitch") + " / " + parent.parent.window.owner.bundle.getString("throttle"));
   }
}
