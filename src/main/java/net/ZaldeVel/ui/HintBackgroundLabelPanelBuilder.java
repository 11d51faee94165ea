/*
 * Holds the hint background label in the row's left 80%, padded 10 pixels times Simulator.scale
 * each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintBackgroundLabelPanelBuilder
  extends PanelBuilder
{
  HintBackgroundRowBuilder parent;
  
  HintBackgroundLabelPanelBuilder(HintBackgroundRowBuilder paramHintBackgroundRowBuilder)
  {
    // Set before the label is built, because the label's constructor reads it.
    this.parent = paramHintBackgroundRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new HintBackgroundLabelBuilder(this));
  }
}
