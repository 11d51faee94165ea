/*
 * Builds the empty middle cell between cb3 and cb1 in the left column's middle row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SecondEmptyCellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   SecondEmptyCellPanelBuilder(final LeftLowerRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();

   }
}
