/*
 * Configures a drop-down whose id is the second constructor argument: right-aligned, listing three
 * items at once, not focusable, and 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class OrientationDropDownBuilder extends DropDownBuilder {
   
   OrientationDropDownBuilder(OrientationDropDownPanelBuilder panel, String 
      dropDownReactionheight) {
      super(dropDownReactionheight);
      alignRight();
      set("displayItems", "3");
      focusable(false);
      height(22 * Simulator.scale + "px");
   }
}
