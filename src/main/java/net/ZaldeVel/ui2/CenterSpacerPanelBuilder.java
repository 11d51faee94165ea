/*
 * Adds a fixed vertical gap of 20 * Simulator.scale pixels in the left column, between its top row
 * and its middle row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CenterSpacerPanelBuilder extends PanelBuilder
{
   // package private constructor.
   CenterSpacerPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutCenter();
      height(20 * Simulator.scale + "px");
   }

}
