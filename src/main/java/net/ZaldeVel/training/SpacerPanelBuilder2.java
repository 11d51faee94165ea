/*
 * Empty vertical gap, 6 scaled pixels tall, placed between the aileron row and the rudder row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SpacerPanelBuilder2 extends PanelBuilder {

    SpacerPanelBuilder2(final TorqueColumnPanelBuilder parent) {
      this.childLayoutCenter();
      this.height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
  }
