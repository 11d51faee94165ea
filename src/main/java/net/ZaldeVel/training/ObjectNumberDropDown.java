package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Dropdown for the number of objects.
*/
final class ObjectNumberDropDown extends DropDownBuilder {

  /**
  * @param dPanel
  * @param id
  */
  ObjectNumberDropDown(ObjectNumberDropPanel dPanel, String id) {
    super(id);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(22*Simulator.scale+"px");
  }

}
