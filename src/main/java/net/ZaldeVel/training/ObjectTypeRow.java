package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Row with label and dropdown for the object type.
*/
final class ObjectTypeRow extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  ObjectTypeRow(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    childLayoutHorizontal();
    // Matches the 22 px times scale height used by the label and the dropdown.
    height(22*Simulator.scale+"px");
    panel(new ObjectTypeLabelPanel(this));
    panel(new ObjectTypeDropPanel(this));
  }

}
