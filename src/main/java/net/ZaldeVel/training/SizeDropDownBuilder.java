package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the size dropdown control.
 * Displays 6 items at once.
 */
final class SizeDropDownBuilder extends DropDownBuilder
{
   /**
    * Constructs the right-aligned dropdown.
    *
    * @param column  the parent column builder
    * @param id      Nifty element ID for event handling
    */
   SizeDropDownBuilder(SizeColumnBuilder column, String id)
   {
      super(id);

      alignRight();                                                 // Align to the right
      set("displayItems", "6");                                     // Show 6 items at once
      focusable(false);                                             // Not focusable
      // Matches the 22 * ROW_HEIGHT row height.
      height(22 * Simulator.scale + "px");
   }
}
