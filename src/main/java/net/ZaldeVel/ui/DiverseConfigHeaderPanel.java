/*
 * Builds the helixbar-styled header for the diverse section of the right column. It stores parent
 * before its caption text reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DiverseConfigHeaderPanel extends PanelBuilder {
   RightColumnPanel parent;

   DiverseConfigHeaderPanel(RightColumnPanel owner) {
      super();
      this.parent = owner;
      this.style("helixbar");
      this.text(new DiverseConfigHeaderText(this));
   }
}
