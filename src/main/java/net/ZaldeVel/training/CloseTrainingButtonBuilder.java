package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the Close button in the balloon configuration button bar.
 */
final class CloseTrainingButtonBuilder extends ButtonBuilder
{
   /**
    * Constructs the Close button with a filling width and standard row height.
    *
    * @param balloonBuilder  the parent button bar builder
    * @param id              Nifty element ID for event handling
    * @param label           localized button label text
    */
   CloseTrainingButtonBuilder(StartTrainingBalloonBuilder balloonBuilder, String id, String label)
   {
      // No focusable call is made, so the builder default applies. This differs from the Start
      // button.
      super(id, label);

      width("*");                                                   // Take the remaining width
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
   }
}
