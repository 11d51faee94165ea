package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
* Dropdown for the area.
*/
final class AreaDropDown extends DropDownBuilder {

  /**
  * @param dPanel
  * @param id
  */
  AreaDropDown(AreaDropPanel dPanel, String id) {
    super(id);
    alignRight();
    set("displayItems", "3");
    focusable(false);
    height(22*Simulator.scale+"px");
  }

}
