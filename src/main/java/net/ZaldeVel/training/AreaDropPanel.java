package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Dropdown part of the area row.
*/
final class AreaDropPanel extends PanelBuilder {

  /**
  * @param row
  */
  AreaDropPanel(AreaRow row) {
    width("40%");
    childLayoutVertical();
    // Its id must match the lookups for the area setting.
    control(new AreaDropDown(this, "dropDownArea"));
  }

}
