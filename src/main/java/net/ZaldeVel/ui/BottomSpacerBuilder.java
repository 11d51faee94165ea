/*
 * Builds an empty centered spacer 16 pixels times Simulator.scale tall, e.g. 32 at scale 2.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class BottomSpacerBuilder
  extends PanelBuilder
{
  BottomSpacerBuilder(OptionsPanelBuilder optionsPanelBuilder)
  {
    childLayoutCenter();
    height(16 * Simulator.scale + "px");
  }
}
