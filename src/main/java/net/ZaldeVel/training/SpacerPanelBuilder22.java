/*
 * Empty vertical gap, 6 scaled pixels tall, placed between the header bar and the heading row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpacerPanelBuilder22 extends PanelBuilder {

    SpacerPanelBuilder22(final TorqueColumnPanelBuilder parent) {
      this.childLayoutCenter();
      this.height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
  }
