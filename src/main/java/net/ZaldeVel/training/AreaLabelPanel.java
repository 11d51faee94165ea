package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Label part of the area row.
*/
final class AreaLabelPanel extends PanelBuilder {
  // parent
  AreaRow parentRow;

  /**
  * @param row
  */
  AreaLabelPanel(AreaRow row) {
    this.parentRow = row;
    // The label takes 60%, leaving 40% for the dropdown.
    width("60%");
    childLayoutHorizontal();
    // The padding is scaled together with the rest of the layout.
    paddingLeft(10*Simulator.scale+"px");
    paddingRight(10*Simulator.scale+"px");
    text(new AreaLabel(this));
  }

}
