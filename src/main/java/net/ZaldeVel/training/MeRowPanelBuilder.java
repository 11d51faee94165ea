/*
 * Heading row 22 scaled pixels tall, split horizontally into 50%, 25% and 25% cells, the same
 * split as the rudder row, so headings sit above the checkbox columns.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class MeRowPanelBuilder extends PanelBuilder {

    TorqueColumnPanelBuilder parent;

    MeRowPanelBuilder(final TorqueColumnPanelBuilder parent) {
      super();
      this.parent = parent;

      this.childLayoutHorizontal();
      this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.panel(new MeLabelPanelBuilder2(this));
      this.panel(new MeValuePanelBuilder(this));
      this.panel(new MeBlankPanelBuilder(this));
    }
  }
