/*
 * Builds the helixbar-styled header for the smoke section. It assigns parent first because its
 * caption text climbs through it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SmokeConfigHeaderPanel extends PanelBuilder {
   LeftColumnPanel parent;

   SmokeConfigHeaderPanel(LeftColumnPanel owner) {
      super();
      this.parent = owner;
      this.style("helixbar");
      this.text(new SmokeConfigHeaderText(this));
   }
}
