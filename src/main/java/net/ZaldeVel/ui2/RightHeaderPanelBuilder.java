/*
 * Builds the right column's header bar in the helixbar style, with the localized rightStick title.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RightHeaderPanelBuilder extends PanelBuilder
{
   // package private constructor.
   RightHeaderPanelBuilder(final RightColumnPanelBuilder rightColumn)
   {
      super();
      // Assigned before the text is built, because RightHeaderTextBuilder reads rightColumn in its
      // constructor.
      this.rightColumn = rightColumn;
      style("helixbar");
      text(new RightHeaderTextBuilder(this));
   }

   RightColumnPanelBuilder rightColumn;
}
