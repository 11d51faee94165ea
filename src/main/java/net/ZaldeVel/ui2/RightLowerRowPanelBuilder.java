/*
 * Builds a row 22 * Simulator.scale pixels high with cb0 centered between two empty cells.
 * LeftColumnPanelBuilder places it at the bottom of the left column.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RightLowerRowPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightLowerRowPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new RightFirstEmptyCellPanelBuilder(this));
      panel(new Cb0CellPanelBuilder(this));
      panel(new RightSecondEmptyCellPanelBuilder(this));
   }

}
