package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the number row in the balloon configuration window.
 * Displays the "bpNumber" label and its dropdown side-by-side.
 */
final class BasketPairRowBuilder extends PanelBuilder
{
   BalloonConfigWindowPanel parent;                                // The balloon configuration window panel

   /**
    * Constructs the number row with label and dropdown.
    *
    * @param parent  the parent balloon configuration window panel
    */
   BasketPairRowBuilder(BalloonConfigWindowPanel parent)
   {
      // Kept so that child builders can walk up to the popup's resource bundle through this
      // reference.
      this.parent = parent;

      childLayoutHorizontal();
      // Fixes the row height to match the label and dropdown heights. If ROW_HEIGHT is 1, that is
      // 22px.
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      // The label cell and the dropdown column are each 50% wide, so together they fill the row
      // exactly.
      panel(new BasketNumberCellBuilder(this));                     // Label cell
      panel(new NumberColumnBuilder(this));                         // Dropdown column
   }
}
