/*
 * Builds the right-aligned, non-focusable HUD lightness dropdown, 22 pixels times Simulator.scale
 * high. displayItems is set to 4.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HudLightnessDropDownBuilder
  extends DropDownBuilder
{
  HudLightnessDropDownBuilder(HudLightnessControlPanelBuilder paramHudLightnessControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    set("displayItems", "4");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
