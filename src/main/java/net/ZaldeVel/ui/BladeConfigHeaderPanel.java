/*
 * Builds a helixbar-styled header whose only child is the blade caption text. It assigns parent
 * first because that child reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class BladeConfigHeaderPanel extends PanelBuilder {
   LeftColumnPanel parent;

   BladeConfigHeaderPanel(LeftColumnPanel owner) {
      super();
      this.parent = owner;
      this.style("helixbar");
      this.text(new BladeConfigHeaderText(this));
   }
}
