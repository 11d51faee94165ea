package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the area row in the balloon configuration window.
 * Displays the "bpArea" label with its dropdown.
 */
final class DetailsRowBuilder extends PanelBuilder
{
   BalloonConfigWindowPanel parent;                                // The balloon configuration window panel

   /**
    * Constructs the area row with label and dropdown.
    *
    * @param parent  the parent balloon configuration window panel
    */
   DetailsRowBuilder(BalloonConfigWindowPanel parent)
   {
      // Stored so that the label builder two levels down can reach the bundle through it.
      this.parent = parent;

      childLayoutHorizontal();
      // Row height matches the label and dropdown height of 22 * ROW_HEIGHT.
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      // The two children are each 50% wide, so they fill the row between them.
      panel(new DetailsCellBuilder(this));                          // Label cell
      panel(new DetailsColumnBuilder(this));                        // Dropdown column
   }
}
