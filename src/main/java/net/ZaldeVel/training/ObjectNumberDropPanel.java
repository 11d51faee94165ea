package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Dropdown part of the object number row.
*/
final class ObjectNumberDropPanel extends PanelBuilder {

  /**
  * @param row
  */
  ObjectNumberDropPanel(ObjectNumberRow row) {
    width("40%");
    childLayoutVertical();
    // Its id must match the name used by fillDropDowns and the Ok handler.
    control(new ObjectNumberDropDown(this, "dropDownNumberObjects"));
  }

}
