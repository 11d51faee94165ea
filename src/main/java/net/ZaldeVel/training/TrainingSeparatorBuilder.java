package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for a thin vertical spacer in the balloon configuration window.
 */
final class TrainingSeparatorBuilder extends PanelBuilder
{
   /**
    * Constructs the separator panel with standard height.
    *
    * @param owner  the parent BalloonConfigWindowPanel (unused)
    */
   TrainingSeparatorBuilder(BalloonConfigWindowPanel owner)
   {
      childLayoutCenter();
      // Only the height is set, so the spacer takes its width from the vertical parent layout. If
      // ROW_HEIGHT is 1, it is 6px tall.
      height(6 * Simulator.scale + "px");                      // Scaled spacer height
   }
}
