package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the horizontal gap between the continue and stop buttons.
 */
final class ContinueTrainingSpacerBuilder extends PanelBuilder
{
   /**
    * Constructs a horizontal spacer with a fixed width for visual separation.
    *
    * @param footerPanelBuilder  the parent button bar builder
    */
   ContinueTrainingSpacerBuilder(ContinueTrainingBalloonBuilder footerPanelBuilder)
   {
      // This fixed gap is taken out of the row before the two "*" buttons share the rest. If
      // ROW_HEIGHT is 1, the gap is 8px.
      width(8 * Simulator.scale + "px");                       // Scaled gap between buttons
   }
}
