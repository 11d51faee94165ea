/*
 * Rudder row 22 scaled pixels tall: label, Me checkbox and helix checkbox cells at 50%, 25% and
 * 25%, matching the heading row so each box sits under its heading.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RudderRowPanelBuilder2 extends PanelBuilder {

    TorqueColumnPanelBuilder parent;

    RudderRowPanelBuilder2(final TorqueColumnPanelBuilder parent) {
      super();
      this.parent = parent;

      this.childLayoutHorizontal();
      this.height(22 * net.ZaldeVel.menu.Simulator.scale + "px");
      this.panel(new RudderLabelPanelBuilder2(this));
      this.panel(new RudderMeCellBuilder(this));
      this.panel(new RudderHelixCellBuilder(this));
    }
  }
