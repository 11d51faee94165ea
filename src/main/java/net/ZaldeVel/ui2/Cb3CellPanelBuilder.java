/*
 * Builds one third-width cell that centers the checkbox cb3 in the left cell of the left column's
 * middle row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Cb3CellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   Cb3CellPanelBuilder(final LeftLowerRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();
      control(new Cb3CheckboxBuilder(this, "cb3"));
   }
}
