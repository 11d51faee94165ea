/*
 * Drop-down for the recording duration, right-aligned in its cell and left out of keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReplayDurationDropdown
  extends DropDownBuilder
{
  ReplayDurationDropdown(ReplayDurationDropdownCell paramReplayDurationDropdownCell, String paramString)
  {
    super(paramString);
    
    alignRight();
    set("displayItems", "5");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
