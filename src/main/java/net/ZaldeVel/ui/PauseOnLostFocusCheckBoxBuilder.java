/*
 * Builds the right-aligned pause-on-lost-focus checkbox with the given id, 20 by 20 pixels times
 * Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class PauseOnLostFocusCheckBoxBuilder
  extends CheckboxBuilder
{
  PauseOnLostFocusCheckBoxBuilder(PauseOnLostFocusControlPanelBuilder paramPauseOnLostFocusControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    height(20 * Simulator.scale + "px");
    width(20 * Simulator.scale + "px");
  }
}
