/*
 * Focusable button that fills the remaining row width at a scaled height; the training row gives
 * it the OK id, which the popup focuses when it opens.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ContinueButtonBuilder2 extends ButtonBuilder
{
  ContinueButtonBuilder2(TrainingButtonsPanelBuilder buttonsPanel, String buttonid, String name)
  {
    super(buttonid, name);
    width("*");
    height(22 * Simulator.scale + "px");
    focusable(true);
  }
}
