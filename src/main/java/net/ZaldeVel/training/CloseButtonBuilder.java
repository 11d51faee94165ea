/*
 * Button that fills the remaining row width at a scaled height; the start row uses it under the
 * cancel id and leaves focusable at the builder default.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CloseButtonBuilder extends ButtonBuilder
{
  CloseButtonBuilder(StartButtonsPanelBuilder buttonsPanel, String buttonID, String name)
  {
    super(buttonID, name);
    width("*");
    height(22 * Simulator.scale + "px");
  }
}
