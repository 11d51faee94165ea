/*
 * Builds an empty gap below the object number row, 6 times Simulator.scale high, so 12 pixels at
 * scale 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Vertical spacer.
*/
final class ObjectNumberSpacer extends PanelBuilder {

  /**
  * @param slPanel
  */
  ObjectNumberSpacer(CargoPanelBuilder slPanel) {
    childLayoutCenter();
    height(6*Simulator.scale+"px");
  }

}
