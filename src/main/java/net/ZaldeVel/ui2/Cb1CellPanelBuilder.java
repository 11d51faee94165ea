/*
 * Builds one third-width cell that centers the checkbox cb1 in the right cell of the left column's
 * middle row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Cb1CellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   Cb1CellPanelBuilder(final LeftLowerRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();
      control(new Cb1CheckboxBuilder(this, "cb1"));
   }
}
