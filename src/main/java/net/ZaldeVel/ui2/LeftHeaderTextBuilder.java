/*
 * Shows the localized leftStick string in the helixtext style, found by walking from the header to
 * the column, content row, root and window, and on to the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class LeftHeaderTextBuilder extends TextBuilder
{
   // package private constructor.
   LeftHeaderTextBuilder(final LeftHeaderPanelBuilder header)
   {
      super();
      style("helixtext");
      text(header.leftColumn.contentRow.root.window.popup.bundle.getString("leftStick"));
   }
}
