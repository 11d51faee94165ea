package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the stop button in the balloon configuration button bar.
 */
final class StopTrainingButtonBuilder extends ButtonBuilder
{
   /**
    * Constructs the stop button with a filling width and standard row height.
    *
    * @param balloonBuilder  the parent button bar builder
    * @param id              Nifty element ID for event handling
    * @param label           localized button label text
    */
   StopTrainingButtonBuilder(ContinueTrainingBalloonBuilder balloonBuilder, String id, String label)
   {
      // Unlike the continue button, no focusable call is made here, so this button keeps the
      // builder's default focus setting.
      super(id, label);

      width("*");                                                   // Take the remaining width
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
   }
}
