/*
 * Builds the start-with-running-engine row, 22 pixels times Simulator.scale high, with the label
 * panel left and the checkbox panel right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartWithRunningEngineRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  StartWithRunningEngineRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Assigned first so the label lookup can climb through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new StartWithRunningEngineLabelPanelBuilder(this));
    panel(new StartWithRunningEngineControlPanelBuilder(this));
  }
}
