package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Dropdown part of the object type row.
*/
final class ObjectTypeDropPanel extends PanelBuilder {

  /**
  * @param row
  */
  ObjectTypeDropPanel(ObjectTypeRow row) {
    width("40%");
    childLayoutVertical();
    // Its id must match the lookups in fillDropDowns and the Ok handler.
    control(new ObjectTypeDropDown(this, "dropDownObjectType"));
  }

}
