/*
 * Builds the left column's middle row, 22 * Simulator.scale pixels high: cb3 in the left cell, an
 * empty middle cell and cb1 in the right cell.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LeftLowerRowPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftLowerRowPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new Cb3CellPanelBuilder(this));
      panel(new SecondEmptyCellPanelBuilder(this));
      panel(new Cb1CellPanelBuilder(this));
   }

}
