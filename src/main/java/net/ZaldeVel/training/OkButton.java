/*
 * OK button whose id and label come from the caller; it can take keyboard focus, and RescuePopup
 * schedules focus on it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButton
  extends ButtonBuilder
{
  OkButton(RescueButtonRow paramRescueButtonRow, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    
    width("*");
    height(22 * Simulator.scale + "px");
    focusable(true);
  }
}
