/*
 * Builds the left column's header bar in the helixbar style, with the localized leftStick title.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LeftHeaderPanelBuilder extends PanelBuilder
{
   // package private constructor.
   LeftHeaderPanelBuilder(final LeftColumnPanelBuilder leftColumn)
   {
      super();
      // Assigned before the text is built, because LeftHeaderTextBuilder reads leftColumn in its
      // constructor.
      this.leftColumn = leftColumn;
      style("helixbar");
      text(new LeftHeaderTextBuilder(this));
   }

   LeftColumnPanelBuilder leftColumn;
}
