package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Row with label and dropdown for the number of heliports.
*/
final class HeliportTypeRow extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  HeliportTypeRow(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    childLayoutHorizontal();
    // Matches the 22 px times scale height used by the other rows.
    height(22*Simulator.scale+"px");
    // Despite the class name, this row holds the number-of-heliports label and dropdown.
    panel(new NumberHeliportsLabelPanel(this));
    panel(new NumberHeliportsDropDownPanel(this));
  }

}
