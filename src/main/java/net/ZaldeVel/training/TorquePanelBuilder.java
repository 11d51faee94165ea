/*
 * Content of the torque window, stacked vertically: the torque row, a spacer, the helix bar panel,
 * another spacer and one button row chosen by the popup's helixMode.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorquePanelBuilder extends PanelBuilder {

    /**
     * End of the parent chain that the text builders follow to reach the popup.
     */
    final TorqueWindowBuilder windowBuilder;

    TorquePanelBuilder(final TorqueWindowBuilder windowBuilder) {
      super();
      this.windowBuilder = windowBuilder;
 
      this.childLayoutVertical();
      this.panel(new TorqueRowPanelBuilder(this));
      this.panel(new TorqueBarSpacerPanel(this));
      this.panel(new TorqueHelixBarPanel(this));
      this.panel(new TorqueButtonRowSpacer(this));
      if (windowBuilder.popup.helixMode) {
        this.panel(new TorqueTrainingButtonRow(this));
      }
      else {
        this.panel(new TorqueStartButtonRow(this));
      }
    }
  }
