package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the dropdown column in the size row.
 * Contains the "dropDownSize" dropdown control.
 */
final class SizeColumnBuilder extends PanelBuilder
{
   /**
    * Constructs the dropdown column.
    *
    * @param parent  the parent size row builder
    */
   SizeColumnBuilder(SizeRowBuilder parent)
   {
      width("50%");                                                 // Half-width column
      childLayoutVertical();
      // The id "dropDownSize" is the lookup key for this control.
      control(new SizeDropDownBuilder(this, "dropDownSize"));
   }
}
