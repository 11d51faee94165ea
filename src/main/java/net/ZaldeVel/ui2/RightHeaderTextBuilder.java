/*
 * Shows the localized rightStick string in the helixtext style, found by walking from the header
 * to the column, content row, root and window, and on to the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class RightHeaderTextBuilder extends TextBuilder
{
   // package private constructor.
   RightHeaderTextBuilder(final RightHeaderPanelBuilder header)
   {
      super();
      style("helixtext");
      text(header.rightColumn.contentRow.root.window.popup.bundle.getString("rightStick"));
   }
}
