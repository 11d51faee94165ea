/*
 * Builds a quarter-width panel with 10 scaled units of padding on each side, holding
 * checkBoxRudderHelix, the id that PromenadePopup, ButtonListener and CheckBoxListener look up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RudderHelixCheckboxPanelBuilder extends PanelBuilder {

  RudderHelixCheckboxPanelBuilder(CheckboxRowPanelBuilder checkboxRowPanelBuilder) {
    this.width("25%");
    childLayoutHorizontal();
    paddingLeft((10 * Simulator.scale) + "px");
    paddingRight((10 * Simulator.scale) + "px");
    control(new RudderHelixCheckboxBuilder2(this, "checkBoxRudderHelix"));
  }
}
