/*
 * Builds an expo curve control labelled with the single localized rudder string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class YawCurveBuilder
extends ControlBuilder {
   YawCurveBuilder(RollYawRowBuilder parent, String id, String name) {
      super(id, name);
      this.set("controllerName", parent.parent.window.owner.bundle.getString("rudder"));
   }
}
