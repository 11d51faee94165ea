/*
 * Builds an empty third-width cell to the right of cb2, which keeps cb2 centered in the left
 * column's top row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class EmptyCellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   EmptyCellPanelBuilder(final LeftCheckRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
