/*
 * Holds the hide-mouse label in the row's left 80%, with 10 pixels times Simulator.scale of
 * padding each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HideMouseLabelPanelBuilder
  extends PanelBuilder
{
  HideMouseRowBuilder parent;
  
  HideMouseLabelPanelBuilder(HideMouseRowBuilder paramHideMouseRowBuilder)
  {
    // Must be set before the label below is built, since the label reads it.
    this.parent = paramHideMouseRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new HideMouseLabelBuilder(this));
  }
}
