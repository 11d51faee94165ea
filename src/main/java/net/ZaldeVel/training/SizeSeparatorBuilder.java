package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for a thin vertical spacer in the balloon configuration window.
 */
final class SizeSeparatorBuilder extends PanelBuilder
{
   /**
    * Constructs the separator panel with standard height.
    *
    * @param owner  the parent BalloonConfigWindowPanel (unused)
    */
   SizeSeparatorBuilder(BalloonConfigWindowPanel owner)
   {
      childLayoutCenter();
      // If ROW_HEIGHT is 1, this spacer is 6px tall.
      height(6 * Simulator.scale + "px");                      // Scaled spacer height
   }
}
