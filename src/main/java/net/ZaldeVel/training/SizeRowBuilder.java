package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the size row in the balloon configuration window.
 * Displays the "bpSize" label with its dropdown.
 */
final class SizeRowBuilder extends PanelBuilder
{
   BalloonConfigWindowPanel parent;                                // The balloon configuration window panel

   /**
    * Constructs the size row with label and dropdown.
    *
    * @param parent  the parent balloon configuration window panel
    */
   SizeRowBuilder(BalloonConfigWindowPanel parent)
   {
      // The size label reaches the bundle through this field.
      this.parent = parent;

      childLayoutHorizontal();
      // Row height is 22 * ROW_HEIGHT, the same as its children.
      height(22 * Simulator.scale + "px");                     // Standard row height, scaled
      // Two 50% children fill the row.
      panel(new SizeCellBuilder(this));                             // Label cell
      panel(new SizeColumnBuilder(this));                           // Dropdown column
   }
}
