/*
 * Adds a gap of 6 * Simulator.scale pixels below the prompt labels in the root panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanelBuilder2 extends PanelBuilder
{
   SpacerPanelBuilder2(final StickRootPanelBuilder rootPanel)
   {
      super();
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}
