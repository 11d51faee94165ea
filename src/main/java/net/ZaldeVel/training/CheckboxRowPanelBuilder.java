/*
 * Builds the rudder row of the left column from left to right: a half-width label, the Me checkbox
 * panel, then the Helix checkbox panel, 22 units times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CheckboxRowPanelBuilder extends PanelBuilder {
  /**
   * Kept so that RudderLabelTextBuilder2 can climb to the popup's bundle.
   */
  PromenadeLeftColumnBuilder parent;

  CheckboxRowPanelBuilder(PromenadeLeftColumnBuilder promenadeLeftColumnBuilder) {
    parent = promenadeLeftColumnBuilder;
    childLayoutHorizontal();
    height((22 * Simulator.scale) + "px");
    panel(new RudderLabelPanelBuilder(this));
    panel(new RudderMeCheckboxPanelBuilder(this));
    panel(new RudderHelixCheckboxPanelBuilder(this));
  }
}
