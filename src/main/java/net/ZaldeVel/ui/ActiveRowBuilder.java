/*
 * Lays out the bottom row of the stick mover window, with the enable checkbox and its label on the
 * left and the OK and Cancel buttons to their right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActiveRowBuilder
extends PanelBuilder {
   /**
    * Kept so that child builders can climb through it to the window's owner and its resource
    * bundle.
    */
   final StickMoverPanelBuilder parent;

   ActiveRowBuilder(StickMoverPanelBuilder parent) {
      this.parent = parent;
      this.childLayoutHorizontal();
      this.height(20 * Simulator.scale + "px");
      this.panel(new CheckboxRowBuilder(this));
      this.panel(new ButtonsPanelBuilder(this));
   }
}
