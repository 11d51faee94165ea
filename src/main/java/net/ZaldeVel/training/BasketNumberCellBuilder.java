package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the label cell in the number row.
 * Contains the label on the left half of the row.
 */
final class BasketNumberCellBuilder extends PanelBuilder
{
   BasketPairRowBuilder parent;                                    // The parent number row builder

   /**
    * Constructs the label cell containing the text label.
    *
    * @param parent  the parent number row builder
    */
   BasketNumberCellBuilder(BasketPairRowBuilder parent)
   {
      // The label builder reads this field through cell.parent.parent.parent, so it must be set
      // before text() is called below.
      this.parent = parent;

      width("50%");                                                 // Half-width cell
      childLayoutHorizontal();
      // The padding is on both sides, which narrows the text area inside the 50% cell by 20 *
      // ROW_HEIGHT pixels.
      paddingLeft(10 * Simulator.scale + "px");                // Scaled left padding
      paddingRight(10 * Simulator.scale + "px");               // Scaled right padding
      text(new BasketNumberLabelBuilder(this));
   }
}
