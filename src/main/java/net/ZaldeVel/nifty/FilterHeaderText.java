/*
 * Header title text in the helixtext style, showing the control's $theTitle parameter.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;

final class FilterHeaderText extends TextBuilder {
  FilterHeaderText(final FilterHeaderPanel filterHeaderPanel) {
    style("helixtext");
    text("$theTitle");
  }
}
