/*
 * Builds a helixbar-styled header whose one child is the algorithm caption text. It stores parent
 * first because that text's constructor reads it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AlgorithmConfigHeaderPanel extends PanelBuilder {
   RightColumnPanel parent;

   AlgorithmConfigHeaderPanel(RightColumnPanel owner) {
      super();
      this.parent = owner;
      this.style("helixbar");
      this.text(new AlgorithmConfigHeaderText(this));
   }
}
