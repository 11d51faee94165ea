/*
 * Builds an empty third-width cell to the left of cb2 in the left column's top row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LeftCheckCellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftCheckCellPanelBuilder(final LeftCheckRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
