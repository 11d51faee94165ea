/*
 * Builds an empty third-width cell to the left of cb0 in the left column's bottom row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightFirstEmptyCellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightFirstEmptyCellPanelBuilder(final RightLowerRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
