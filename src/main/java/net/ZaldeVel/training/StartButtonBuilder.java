/*
 * Focusable button that fills the remaining row width at a scaled height; the start row gives it
 * the OK id, which the popup focuses when it opens.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class StartButtonBuilder extends ButtonBuilder
{
  StartButtonBuilder(StartButtonsPanelBuilder buttonsPanel, String buttonID, String name)
  {
    super(buttonID, name);
    width("*");
    height(22 * Simulator.scale + "px");
    focusable(true);
  }
}
