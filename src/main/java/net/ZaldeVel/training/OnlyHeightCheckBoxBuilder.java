/*
 * Square, right-aligned, non-focusable checkbox with scaled sides; its state is loaded from
 * Settings2 when the popup opens and saved back on OK.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class OnlyHeightCheckBoxBuilder extends CheckboxBuilder
{
  OnlyHeightCheckBoxBuilder(CheckBoxPanelBuilder sp, String boxid)
  {
    super(boxid);
    alignRight();
    width(20 * Simulator.scale + "px");
    height(20 * Simulator.scale + "px");
    focusable(false);
  }
}
