/*
 * Holds the label in the left 80% of the row, padded 10 pixels times Simulator.scale on both
 * sides.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DeactiveScreenSaverLabelPanelBuilder
  extends PanelBuilder
{
  DeactiveScreenSaverRowBuilder parent;
  
  DeactiveScreenSaverLabelPanelBuilder(DeactiveScreenSaverRowBuilder paramDeactiveScreenSaverRowBuilder)
  {
    // Assigned before the label is built below, because the label's constructor reads it.
    this.parent = paramDeactiveScreenSaverRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new DeactiveScreenSaverLabelBuilder(this));
  }
}
