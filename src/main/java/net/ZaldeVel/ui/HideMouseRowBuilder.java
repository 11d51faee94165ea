/*
 * Builds the hide-mouse row, 22 pixels times Simulator.scale high, label panel first, then control
 * panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HideMouseRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  HideMouseRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Assigned first because the label walks up through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new HideMouseLabelPanelBuilder(this));
    panel(new HideMouseControlPanelBuilder(this));
  }
}
