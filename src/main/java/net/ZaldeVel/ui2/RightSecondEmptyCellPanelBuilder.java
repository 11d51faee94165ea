/*
 * Builds an empty third-width cell to the right of cb0 in the left column's bottom row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightSecondEmptyCellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightSecondEmptyCellPanelBuilder(final RightLowerRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
