/*
 * Left half of the torque row, stacking vertically the header bar, the heading row and the thrust,
 * elevator, aileron and rudder rows, with gap panels between them. Each child gets this builder so
 * its text can walk up the chain to the popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueColumnPanelBuilder extends PanelBuilder {

    TorqueRowPanelBuilder parent;

    TorqueColumnPanelBuilder(final TorqueRowPanelBuilder parent) {
      super();
      this.parent = parent;

      this.focusable(false);
      this.childLayoutVertical();
      this.width("50%");
      this.panel(new HelixBarPanelBuilder2(this));
      this.panel(new SpacerPanelBuilder22(this));
      this.panel(new MeRowPanelBuilder(this));
      this.panel(new TopGapPanel(this));
      this.panel(new ThrustRowPanel(this));
      this.panel(new MidGapPanel(this));
      this.panel(new ElevatorRowPanel(this));
      this.panel(new BottomGapPanel(this));
      this.panel(new AileronRowPanel(this));
      this.panel(new SpacerPanelBuilder2(this));
      this.panel(new RudderRowPanelBuilder2(this));
    }
  }
