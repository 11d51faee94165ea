/*
 * Adds a gap of 6 pixels times Simulator.scale after the pause-on-lost-focus row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PauseOnLostFocusSpacerBuilder
  extends PanelBuilder
{
  PauseOnLostFocusSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}
