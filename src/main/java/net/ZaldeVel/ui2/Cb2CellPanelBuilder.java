/*
 * Builds one third-width cell that centers the checkbox cb2 in the middle of the left column's top
 * row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Cb2CellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   Cb2CellPanelBuilder(final LeftCheckRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();
      control(new Cb2CheckboxBuilder(this, "cb2"));
   }
}
