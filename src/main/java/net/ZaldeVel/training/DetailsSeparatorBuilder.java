package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for a thin vertical spacer in the balloon configuration window.
 */
final class DetailsSeparatorBuilder extends PanelBuilder
{
   /**
    * Constructs the separator panel with standard height.
    *
    * @param owner  the parent BalloonConfigWindowPanel (unused)
    */
   DetailsSeparatorBuilder(BalloonConfigWindowPanel owner)
   {
      childLayoutCenter();
      // Scaled spacer height. If ROW_HEIGHT is 1, it is 6px.
      height(6 * Simulator.scale + "px");                      // Scaled spacer height
   }
}
