package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Dropdown for the object type.
*/
final class ObjectTypeDropDown extends DropDownBuilder {

  /**
  * @param dPanel
  * @param id
  */
  ObjectTypeDropDown(ObjectTypeDropPanel dPanel, String id) {
    super(id);
    alignRight();
    set("displayItems", "4");
    focusable(false);
    height(22*Simulator.scale+"px");
  }

}
