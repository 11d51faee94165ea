/*
 * Fills the 2% gap between the two 49% columns, so that the three widths add up to 100%.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ColumnGapPanelBuilder extends PanelBuilder
{
   ColumnGapPanelBuilder(final ContentRowPanelBuilder contentRow)
   {
      super();
      width("2%");
      childLayoutCenter();
   }
}
