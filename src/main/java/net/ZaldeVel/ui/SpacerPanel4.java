/*
 * Adds an empty vertical gap of 6 scaled units, which is the last child stacked in the left
 * column.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel4 extends PanelBuilder {
   SpacerPanel4(LeftColumnPanel owner) {
      this.childLayoutCenter();
      this.height(6 * Simulator.scale + "px");
   }
}
