/*
 * Middle cell of the rudder row, a quarter wide under the "me" heading, holding the
 * "checkBoxRudderMe" checkbox that the sync listener pairs with the helix box.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RudderMeCellBuilder extends PanelBuilder {

    RudderMeCellBuilder(final RudderRowPanelBuilder2 parent) {
      this.width("25%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.control(new RudderMeCheckBoxBuilder(this, "checkBoxRudderMe"));
    }
  }
