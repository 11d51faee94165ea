/*
 * Builds the right column's first checkbox row, 22 * Simulator.scale pixels high, from three 33%
 * cells with cb6 in the middle. The row is 2 * scale pixels taller than the checkbox.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RightCheckRowPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightCheckRowPanelBuilder(final RightColumnPanelBuilder rightColumn)
   {
      super();
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new RightCheckCellOnePanelBuilder(this));
      panel(new Cb6CellPanelBuilder(this));
      panel(new RightCheckCellTwoPanelBuilder(this));
   }
}
