/*
 * Builds a right-aligned, non-focusable dropdown, 22 pixels times Simulator.scale high. Its
 * displayItems attribute is 4, the entries listed when open.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HintBackgroundDropDownBuilder
  extends DropDownBuilder
{
  HintBackgroundDropDownBuilder(HintBackgroundControlPanelBuilder paramHintBackgroundControlPanelBuilder, String paramString)
  {
    super(paramString);
    alignRight();
    set("displayItems", "4");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
