/*
 * Configures the reaction-height drop-down with the given id: right-aligned, listing three items,
 * not focusable, and 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrainingDropDownBuilder extends DropDownBuilder {
   
   TrainingDropDownBuilder(ReactionHeightDropDownPanel panel, String 
      dropDownReactionheight) {
      super(dropDownReactionheight);
      alignRight();
      set("displayItems", "3");
      focusable(false);
      height(22 * Simulator.scale + "px");
   }
}
