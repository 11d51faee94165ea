/*
 * Adds a gap of 20 * Simulator.scale pixels in the left column, between the middle row and the
 * bottom row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LowerSpacerPanelBuilder2 extends PanelBuilder
{
   // package private constructor.
   LowerSpacerPanelBuilder2(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutCenter();
      height(20 * Simulator.scale + "px");
   }

}
