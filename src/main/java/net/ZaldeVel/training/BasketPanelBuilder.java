package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the main content panel inside the basket configuration window.
 * Stacks the header, the option rows with their spacers and the button bar vertically.
 */
final class BasketPanelBuilder extends PanelBuilder
{
   final BasketWindowBuilder window;

   /**
    * Constructs the content panel with header, option rows, spacers, and button bar.
    *
    * @param window  the parent basket configuration window builder
    */
   BasketPanelBuilder(BasketWindowBuilder window)
   {
      this.window = window;
      // Children stack top to bottom in the order they are added, so the order of the calls below
      // is the visual order in the window.
      childLayoutVertical();
      panel(new BasketHeaderPanelBuilder(this));
      panel(new CenterSpacerPanelD(this));
      panel(new RopeLengthRowPanel(this));
      panel(new CenterSpacerPanelG(this));
      panel(new DetailsRowPanel(this));
      panel(new CenterSpacerPanelH(this));
      panel(new RopeHookRowPanel(this));
      panel(new RopeSpacerPanel(this));
      panel(new RopeDifficultyRowPanel(this));
      panel(new TopSpacerPanel(this));
      panel(new HelixBarPanel(this));
      panel(new BottomSpacerPanel(this));
      panel(new RopeObjectRowPanel(this));
      panel(new CenterSpacerPanel(this));
      panel(new RopeObjectTypeRowPanel(this));
      panel(new CenterSpacerPanelB(this));
      panel(new BasketBarPanel(this));
      panel(new CenterSpacerPanelC(this));
      panel(new BasketCountRowPanel(this));
      panel(new CenterSpacerPanelE(this));
      panel(new BasketSizeRowPanel(this));
      panel(new CenterSpacerPanelF(this));
      panel(new PositionStretchRowPanel(this));
      panel(new TallCenterPanel(this));

      // The popup's edit flag selects which button bar is shown
      if (window.popup.allowEdit)
      {
         panel(new BasketTrainingButtonsPanel(this));
      }
      else
      {
         panel(new StartTrainingButtonsPanel(this));
      }
   }
}
