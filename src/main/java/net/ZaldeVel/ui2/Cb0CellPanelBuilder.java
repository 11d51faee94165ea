/*
 * Builds one third-width cell that centers the checkbox cb0 in the middle of the left column's
 * bottom row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class Cb0CellPanelBuilder extends PanelBuilder
{
   // package private constructor.
   Cb0CellPanelBuilder(final RightLowerRowPanelBuilder row)
   {
      // Cb0CheckboxBuilder gets the id cb0, which is the id StickPopup2 subscribes to and
      // StickCheckBoxListener parses.
      super();
      width("33%");
      childLayoutCenter();
      control(new Cb0CheckboxBuilder(this, "cb0"));
   }
}
