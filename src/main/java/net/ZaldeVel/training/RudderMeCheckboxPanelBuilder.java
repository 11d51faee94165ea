/*
 * Builds a quarter-width panel with 10 scaled units of padding on each side, holding
 * checkBoxRudderMe, which PromenadePopup and CheckBoxListener look up by that id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RudderMeCheckboxPanelBuilder extends PanelBuilder {

  RudderMeCheckboxPanelBuilder(CheckboxRowPanelBuilder checkboxRowPanelBuilder) {
    this.width("25%");
    childLayoutHorizontal();
    paddingLeft((10 * Simulator.scale) + "px");
    paddingRight((10 * Simulator.scale) + "px");
    control(new RudderMeCheckboxBuilder2(this, "checkBoxRudderMe"));
  }
}
