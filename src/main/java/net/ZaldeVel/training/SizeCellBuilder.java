package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the label cell in the size row.
 * Contains the label on the left half of the row.
 */
final class SizeCellBuilder extends PanelBuilder
{
   SizeRowBuilder parent;                                          // The parent size row builder

   /**
    * Constructs the label cell containing the size text.
    *
    * @param parent  the parent size row builder
    */
   SizeCellBuilder(SizeRowBuilder parent)
   {
      // Must be set before text(), because the label builder reads cell.parent.
      this.parent = parent;

      width("50%");                                                 // Half-width cell
      childLayoutHorizontal();
      // Padding on both sides narrows the label inside the half-width cell.
      paddingLeft(10 * Simulator.scale + "px");                // Scaled left padding
      paddingRight(10 * Simulator.scale + "px");               // Scaled right padding
      text(new SizeLabelBuilder(this));
   }
}
