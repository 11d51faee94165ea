package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the button bar inside the balloon configuration window.
 * Contains the Start and Close buttons flanking a spacer.
 */
final class StartTrainingBalloonBuilder extends PanelBuilder
{
   /**
    * Constructs the button bar with Start, spacer, and Close buttons.
    *
    * @param owner  the parent BalloonConfigWindowPanel
    */
   StartTrainingBalloonBuilder(BalloonConfigWindowPanel owner)
   {
      // Same layout as the continue bar, using the same element ids. Only one of the two bars
      // should be built into a given window, or the ids would clash.
      childLayoutHorizontal();
      // Start training
      control(new StartTrainingButtonBuilder(
         this, "balloonButtonOk", owner.parent.parent.strings.getString("startTraining")));
      // The gap has a fixed width and the two "*" buttons share the remaining width equally.
      panel(new StartTrainingSpacerBuilder(this));                  // Gap between buttons
      // Close
      control(new CloseTrainingButtonBuilder(
         this, "balloonButtonCancel", owner.parent.parent.strings.getString("close")));
   }
}
