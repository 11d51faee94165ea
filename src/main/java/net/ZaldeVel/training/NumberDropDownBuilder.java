package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the number dropdown control.
 * Displays 6 items at once.
 */
final class NumberDropDownBuilder extends DropDownBuilder
{
   /**
    * Constructs the right-aligned dropdown.
    *
    * @param column  the parent column builder
    * @param id      Nifty element ID for event handling
    */
   NumberDropDownBuilder(NumberColumnBuilder column, String id)
   {
      super(id);

      alignRight();                                                 // Align to the right
      set("displayItems", "6");                                     // Show 6 items at once
      focusable(false);                                             // Not focusable
      // Same scaled height as the row and label, so the three stay aligned vertically.
      height(22 * Simulator.scale + "px");
   }
}
