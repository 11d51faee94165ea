/*
 * Lays out one row, 22 pixels times Simulator.scale high, with the label panel left and the
 * checkbox panel right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DeactiveScreenSaverRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  DeactiveScreenSaverRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Set first so the child constructors can walk up through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new DeactiveScreenSaverLabelPanelBuilder(this));
    panel(new DeactiveScreenSaverControlPanelBuilder(this));
  }
}
