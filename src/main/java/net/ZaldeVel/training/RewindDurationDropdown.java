/*
 * Drop-down for the rewind duration, right-aligned in its cell and left out of keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class RewindDurationDropdown
  extends DropDownBuilder
{
  RewindDurationDropdown(RewindDurationDropdownCell paramRewindDurationDropdownCell, String paramString)
  {
    super(paramString);
    
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
