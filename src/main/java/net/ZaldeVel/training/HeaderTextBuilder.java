/*
 * Builds the header text in the "helixtext" style, showing the localized "whoControlsWhat" string.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HeaderTextBuilder extends TextBuilder {

  HeaderTextBuilder(HeaderPanelBuilder headerPanel) {
    this.style("helixtext");
    // Four parent steps lead through the left column, main row and window content to the window
    // builder, which holds the popup.
    this.text(headerPanel.parent.parent.parent.parent.popup.bundle.getString("whoControlsWhat"));
  }
}
