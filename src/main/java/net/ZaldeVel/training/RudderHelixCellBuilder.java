/*
 * Third cell of the rudder row, a quarter wide with scaled side padding, holding the checkbox with
 * id "checkBoxRudderHelix", the id the popup reads and subscribes to.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RudderHelixCellBuilder extends PanelBuilder {

    RudderHelixCellBuilder(final RudderRowPanelBuilder2 parent) {
      this.width("25%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.control(new RudderHelixCheckBoxBuilder(this, "checkBoxRudderHelix"));
    }
  }
