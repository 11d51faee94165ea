/*
 * Builds the ignore-crash row, 22 pixels times Simulator.scale high, with the label panel left and
 * the checkbox panel right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IgnoreCrashRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  IgnoreCrashRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Assigned first so the label lookup can climb through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new IgnoreCrashLabelPanelBuilder(this));
    panel(new IgnoreCrashControlPanelBuilder(this));
  }
}
