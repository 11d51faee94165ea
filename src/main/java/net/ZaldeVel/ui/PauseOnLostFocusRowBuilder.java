/*
 * Builds the first settings row, 22 pixels times Simulator.scale high, with the label panel left
 * and the checkbox panel right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PauseOnLostFocusRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  PauseOnLostFocusRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Set first so the label can walk up through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new PauseOnLostFocusLabelPanelBuilder(this));
    panel(new PauseOnLostFocusControlPanelBuilder(this));
  }
}
