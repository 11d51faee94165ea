/*
 * Builds the right-aligned ignore-crash checkbox with the given id, 20 by 20 pixels times
 * Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class IgnoreCrashCheckBoxBuilder
  extends CheckboxBuilder
{
  IgnoreCrashCheckBoxBuilder(IgnoreCrashControlPanelBuilder paramIgnoreCrashControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    height(20 * Simulator.scale + "px");
    width(20 * Simulator.scale + "px");
  }
}
