/*
 * Builds the right-aligned checkbox with the given id, 20 by 20 pixels times Simulator.scale, so
 * it stays inside the 22-pixel row at any scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class DeactiveScreenSaverCheckBoxBuilder
  extends CheckboxBuilder
{
  DeactiveScreenSaverCheckBoxBuilder(DeactiveScreenSaverControlPanelBuilder paramDeactiveScreenSaverControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    height(20 * Simulator.scale + "px");
    width(20 * Simulator.scale + "px");
  }
}
