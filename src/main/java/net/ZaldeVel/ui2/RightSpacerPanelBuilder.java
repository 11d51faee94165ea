/*
 * Adds a gap of 6 * Simulator.scale pixels between the right header and the cb6 row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RightSpacerPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightSpacerPanelBuilder(final RightColumnPanelBuilder rightColumn)
   {
      super();
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}
