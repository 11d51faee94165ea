/*
 * Builds an empty gap below the rope rows, 6 times Simulator.scale high, so 12 pixels at scale 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Vertical spacer.
*/
final class RopeDetailsSpacer extends PanelBuilder {

  /**
  * @param slPanel
  */
  RopeDetailsSpacer(CargoPanelBuilder slPanel) {
    childLayoutCenter();
    height(6*Simulator.scale+"px");
  }

}
