package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the Start button in the balloon configuration button bar.
 */
final class StartTrainingButtonBuilder extends ButtonBuilder
{
   /**
    * Constructs the Start button with a filling width and standard row height.
    *
    * @param balloonBuilder  the parent button bar builder
    * @param id              Nifty element ID for event handling
    * @param label           localized button label text
    */
   StartTrainingButtonBuilder(StartTrainingBalloonBuilder balloonBuilder, String id, String label)
   {
      super(id, label);

      width("*");                                                   // Take the remaining width
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      // This is the only button in this bar that is made focusable explicitly. Order does not
      // matter, because the builder only records attributes until build.
      focusable(true);                                              // Allow keyboard focus
   }
}
