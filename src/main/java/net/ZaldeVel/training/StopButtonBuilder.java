/*
 * Button that fills the remaining row width at a scaled height; the training row gives it the
 * cancel id, so clicking it runs the cancel path.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class StopButtonBuilder extends ButtonBuilder
{
  StopButtonBuilder(TrainingButtonsPanelBuilder buttonsPanel, String buttonid, String name)
  {
    super(buttonid, name);
    width("*");
    height(22 * Simulator.scale + "px");
  }
}
