/*
 * Fixed gap of 8 pixels times Simulator.scale between the OK and Cancel buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacer
  extends PanelBuilder
{
  ButtonSpacer(RescueButtonRow paramRescueButtonRow)
  {
    width(8 * Simulator.scale + "px");
  }
}
