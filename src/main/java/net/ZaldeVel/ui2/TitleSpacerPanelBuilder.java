/*
 * Adds a gap of 6 * Simulator.scale pixels between the two prompt labels.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TitleSpacerPanelBuilder extends PanelBuilder
{
   TitleSpacerPanelBuilder(final StickTopPanelBuilder topPanel)
   {
      super();
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}
