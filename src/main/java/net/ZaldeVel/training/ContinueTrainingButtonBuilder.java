package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the continue button in the balloon configuration button bar.
 */
final class ContinueTrainingButtonBuilder extends ButtonBuilder
{
   /**
    * Constructs the continue button with a filling width and standard row height.
    *
    * @param balloonBuilder  the parent button bar builder
    * @param id              Nifty element ID for event handling
    * @param label           localized button label text
    */
   ContinueTrainingButtonBuilder(ContinueTrainingBalloonBuilder balloonBuilder, String id, String label)
   {
      // The id is the key that subscribers and findNiftyControl match on, so it has to be unique
      // within the screen and equal to the subscribed name.
      super(id, label);

      focusable(true);                                              // Allow keyboard focus
      width("*");                                                   // Take the remaining width
      // All sizes are multiplied by Simulator.scale and sent as pixel strings. If ROW_HEIGHT
      // is 2, this gives "44px".
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
   }
}
