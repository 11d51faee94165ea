/*
 * Adds a gap of 6 * Simulator.scale pixels between the left header and the top checkbox row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LeftSpacerPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftSpacerPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}
