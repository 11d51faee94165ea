package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the horizontal gap between the Start and Close buttons.
 */
final class StartTrainingSpacerBuilder extends PanelBuilder
{
   /**
    * Constructs a horizontal spacer with a fixed width for visual separation.
    *
    * @param footerPanelBuilder  the parent button bar builder
    */
   StartTrainingSpacerBuilder(StartTrainingBalloonBuilder footerPanelBuilder)
   {
      // Fixed horizontal gap scaled by ROW_HEIGHT. If ROW_HEIGHT is 1, the gap is 8px.
      width(8 * Simulator.scale + "px");                       // Scaled gap between buttons
   }
}
