package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Label part of the object type row.
*/
final class ObjectTypeLabelPanel extends PanelBuilder {
  // parent
  ObjectTypeRow parentRow;

  /**
  * @param row
  */
  ObjectTypeLabelPanel(ObjectTypeRow row) {
    this.parentRow = row;
    // The label takes 60%, leaving 40% for the dropdown panel.
    width("60%");
    childLayoutHorizontal();
    // The padding is scaled together with the rest of the layout.
    paddingLeft(10*Simulator.scale+"px");
    paddingRight(10*Simulator.scale+"px");
    text(new ObjectTypeLabel(this));
  }

}
