package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the dropdown column in the number row.
 * Contains the "dropDownNumber" dropdown control.
 */
final class NumberColumnBuilder extends PanelBuilder
{
   /**
    * Constructs the dropdown column.
    *
    * @param parent  the parent number row builder
    */
   NumberColumnBuilder(BasketPairRowBuilder parent)
   {
      width("50%");                                                 // Half-width column
      childLayoutVertical();
      // The dropdown id "dropDownNumber" is what lookups use to find this control and fill it.
      control(new NumberDropDownBuilder(this, "dropDownNumber"));
   }
}
