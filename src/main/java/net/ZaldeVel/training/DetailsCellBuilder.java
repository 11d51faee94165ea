package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Builder for the label cell in the area row.
 * Contains the label on the left half of the row.
 */
final class DetailsCellBuilder extends PanelBuilder
{
   DetailsRowBuilder parent;                                       // The parent area row builder

   /**
    * Constructs the label cell containing the area text.
    *
    * @param parent  the parent area row builder
    */
   DetailsCellBuilder(DetailsRowBuilder parent)
   {
      // Read later as cell.parent by the label builder, so it is assigned before text() below.
      this.parent = parent;

      width("50%");                                                 // Half-width cell
      childLayoutHorizontal();
      // Symmetric padding shrinks the label area within the half-width cell.
      paddingLeft(10 * Simulator.scale + "px");                // Scaled left padding
      paddingRight(10 * Simulator.scale + "px");               // Scaled right padding
      text(new DetailsLabelBuilder(this));
   }
}
