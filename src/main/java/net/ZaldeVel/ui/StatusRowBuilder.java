/*
 * Empty horizontal row, 20 px tall at scale 1, between the status text and the active row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class StatusRowBuilder
extends PanelBuilder {
   StatusRowBuilder(StickMoverPanelBuilder parent) {
      this.childLayoutHorizontal();
      this.height(20 * Simulator.scale + "px");
   }
}
