/*
 * Builds one third-width cell that centers the checkbox cb6 in the middle of the right column's
 * first checkbox row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Cb6CellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   Cb6CellPanelBuilder(final RightCheckRowPanelBuilder row)
   {
      super();
      width("33%");
      childLayoutCenter();
      control(new Cb6CheckboxBuilder(this, "cb6"));
   }
}
