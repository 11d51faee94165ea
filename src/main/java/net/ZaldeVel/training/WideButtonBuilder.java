package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Button that stretches to fill the row width; height follows the same scale factor as the rest of
 * the dialog.
 */
final class WideButtonBuilder
  extends ButtonBuilder
{
  WideButtonBuilder(ReplayStartRowPanelBuilder paramReplayStartRowPanelBuilder, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    width("*");
    // Height scales with Simulator.scale, so a factor of 2 gives 44px.
    height(22 * Simulator.scale + "px");
  }
}
