/*
 * Builds the right-aligned start-with-running-engine checkbox with the given id, 20 by 20 pixels
 * times Simulator.scale, inside the 22-pixel row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartWithRunningEngineCheckBoxBuilder
  extends CheckboxBuilder
{
  StartWithRunningEngineCheckBoxBuilder(StartWithRunningEngineControlPanelBuilder paramStartWithRunningEngineControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    height(20 * Simulator.scale + "px");
    width(20 * Simulator.scale + "px");
  }
}
