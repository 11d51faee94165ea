package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Label part of the object number row.
*/
final class ObjectNumberLabelPanel extends PanelBuilder {
  // parent
  ObjectNumberRow parentRow;

  /**
  * @param row
  */
  ObjectNumberLabelPanel(ObjectNumberRow row) {
    this.parentRow = row;
    // The label takes 60%, leaving 40% for the dropdown panel.
    width("60%");
    childLayoutHorizontal();
    // The padding is scaled together with the rest of the layout.
    paddingLeft(10*Simulator.scale+"px");
    paddingRight(10*Simulator.scale+"px");
    text(new ObjectNumberLabel(this));
  }

}
