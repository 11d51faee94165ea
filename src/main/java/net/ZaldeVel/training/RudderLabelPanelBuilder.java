/*
 * Builds a half-width panel with 10 scaled units of padding on each side, holding the rudder label
 * text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RudderLabelPanelBuilder extends PanelBuilder {
  /**
   * Kept so RudderLabelTextBuilder2 can climb to the popup's bundle.
   */
  CheckboxRowPanelBuilder parent;

  RudderLabelPanelBuilder(CheckboxRowPanelBuilder checkboxRowPanelBuilder) {
    parent = checkboxRowPanelBuilder;
    width("50%");
    childLayoutHorizontal();
    paddingLeft((10 * Simulator.scale) + "px");
    paddingRight((10 * Simulator.scale) + "px");
    text(new RudderLabelTextBuilder2(this));
  }
}
