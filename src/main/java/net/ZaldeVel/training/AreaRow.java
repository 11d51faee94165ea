package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Row with label and dropdown for the area.
*/
final class AreaRow extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  AreaRow(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    childLayoutHorizontal();
    // Matches the 22 px times scale height used by the label and the dropdown.
    height(22*Simulator.scale+"px");
    panel(new AreaLabelPanel(this));
    panel(new AreaDropPanel(this));
  }

}
