/*
 * Builds an empty gap below the object header bar, 6 times Simulator.scale high, 12 pixels at
 * scale 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Vertical spacer.
*/
final class ObjectDetailsSpacer extends PanelBuilder {

  /**
  * @param slPanel
  */
  ObjectDetailsSpacer(CargoPanelBuilder slPanel) {
    childLayoutCenter();
    height(6*Simulator.scale+"px");
  }

}
