package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the area dropdown control.
 * Displays 3 items at once.
 */
final class DetailsDropDownBuilder extends DropDownBuilder
{
   /**
    * Constructs the right-aligned dropdown with 3 visible items.
    *
    * @param column  the parent column builder
    * @param id      Nifty element ID for event handling
    */
   DetailsDropDownBuilder(DetailsColumnBuilder column, String id)
   {
      super(id);

      alignRight();                                                 // Align to the right
      set("displayItems", "3");                                     // Show 3 items at once
      focusable(false);                                             // Not focusable
      // Same scaled height as the other controls in the row.
      height(22 * Simulator.scale + "px");
   }
}
