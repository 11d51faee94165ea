package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the dropdown column in the area row.
 * Contains the "dropDownArea" dropdown control.
 */
final class DetailsColumnBuilder extends PanelBuilder
{
   /**
    * Constructs the dropdown column.
    *
    * @param parent  the parent area row builder
    */
   DetailsColumnBuilder(DetailsRowBuilder parent)
   {
      width("50%");                                                 // Half-width column
      childLayoutVertical();
      // The id "dropDownArea" is the lookup key for this control.
      control(new DetailsDropDownBuilder(this, "dropDownArea"));
   }
}
