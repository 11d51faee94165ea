/*
 * Square checkbox, 20 pixels times Simulator.scale on each side, pushed to the right and left out
 * of keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class NoAccelCheckbox
  extends CheckboxBuilder
{
  NoAccelCheckbox(NoAccelCheckCell paramNoAccelCheckCell, String paramString)
  {
    super(paramString);
    
    alignRight();
    width(20 * Simulator.scale + "px");
    height(20 * Simulator.scale + "px");
    focusable(false);
  }
}
