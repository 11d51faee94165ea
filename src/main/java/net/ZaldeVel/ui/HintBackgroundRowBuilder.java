/*
 * Builds the hint background row, 22 pixels times Simulator.scale high, label left and dropdown
 * right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintBackgroundRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  HintBackgroundRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Assigned first so the label lookup can climb through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new HintBackgroundLabelPanelBuilder(this));
    panel(new HintBackgroundControlPanelBuilder(this));
  }
}
