/*
 * Fixed-width, scaled gap placed between the continue and stop buttons in the training button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ContinueSpacerPanelBuilder extends PanelBuilder
{
  ContinueSpacerPanelBuilder(TrainingButtonsPanelBuilder buttonsPanel)
  {
    width(8 * Simulator.scale + "px");
  }
}
