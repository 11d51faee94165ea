/*
 * Builds the left column's top row, 22 * Simulator.scale pixels high, from three 33% cells with
 * cb2 in the middle. The row is 2 * scale pixels taller than the checkbox.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LeftCheckRowPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftCheckRowPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new LeftCheckCellPanelBuilder(this));
      panel(new Cb2CellPanelBuilder(this));
      panel(new EmptyCellPanelBuilder(this));
   }
}
