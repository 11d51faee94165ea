/*
 * Builds an empty third-width cell to the left of cb6 in the right column's first checkbox row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightCheckCellOnePanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightCheckCellOnePanelBuilder(final RightCheckRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
