/*
 * Right-aligned, non-focusable drop-down with a scaled height that shows six entries at once;
 * TrainingSpinPopup adds its items after the window is built.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightDropDownBuilder extends DropDownBuilder
{
  HeightDropDownBuilder(HeightDropDownPanelBuilder heightDropDownPanelBuilder, String heightdropdownid)
  {
    super(heightdropdownid);
    alignRight();
    set("displayItems", "6");
    focusable(false);
    height(22 * Simulator.scale + "px");
  }
}
