/*
 * Holds the pause-on-lost-focus label in the row's left 80%, padded 10 pixels times
 * Simulator.scale on each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PauseOnLostFocusLabelPanelBuilder
  extends PanelBuilder
{
  PauseOnLostFocusRowBuilder parent;
  
  PauseOnLostFocusLabelPanelBuilder(PauseOnLostFocusRowBuilder paramPauseOnLostFocusRowBuilder)
  {
    // Assigned before the label is built, because the label's constructor reads it.
    this.parent = paramPauseOnLostFocusRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new PauseOnLostFocusLabelBuilder(this));
  }
}
