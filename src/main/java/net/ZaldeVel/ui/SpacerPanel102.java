/*
 * Adds an empty vertical gap of 6 scaled units in the right column, between the algorithm header
 * and the no-safety-zone row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel102 extends PanelBuilder {
   SpacerPanel102(RightColumnPanel owner) {
      this.childLayoutCenter();
      this.height(6 * Simulator.scale + "px");
   }
}
