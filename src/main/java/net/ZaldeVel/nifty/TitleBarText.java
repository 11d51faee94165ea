/*
 * Title text in the helixtext style showing the $theTitle control parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;

final class TitleBarText extends TextBuilder {
  TitleBarText(final TitleBarPanel titleBarPanel) {
    style("helixtext");
    text("$theTitle");
  }
}
