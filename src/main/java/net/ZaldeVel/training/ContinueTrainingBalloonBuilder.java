package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the button bar inside the balloon configuration window.
 * Contains the continue and stop buttons flanking a spacer.
 */
final class ContinueTrainingBalloonBuilder extends PanelBuilder
{
   /**
    * Constructs the button bar with continue, spacer, and stop buttons.
    *
    * @param owner  the parent BalloonConfigWindowPanel
    */
   ContinueTrainingBalloonBuilder(BalloonConfigWindowPanel owner)
   {
      // Children are laid out left to right, so the order of the calls below fixes the visual
      // order: continue, gap, stop. The ids "balloonButtonOk" and "balloonButtonCancel" are what
      // event subscriptions match on.
      childLayoutHorizontal();
      // Continue training
      control(new ContinueTrainingButtonBuilder(
         this, "balloonButtonOk", owner.parent.parent.strings.getString("continueTraining")));
      // The spacer has a fixed width, while both buttons use "*", so the two buttons split
      // whatever width the spacer leaves.
      panel(new ContinueTrainingSpacerBuilder(this));               // Gap between buttons
      // Stop training
      control(new StopTrainingButtonBuilder(
         this, "balloonButtonCancel", owner.parent.parent.strings.getString("stopTraining")));
   }
}
