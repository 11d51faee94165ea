/*
 * Builds the styled header text, reading the localized selectionInputSystem string through the
 * header bar's owner chain.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class HeaderText extends TextBuilder {

  /**
   * Creates a new instance of HeaderText
   */
  HeaderText(final HeaderBarPanel owner) {
    style("helixtext");
    text(owner.innerPanel.contentPanel.tab.tabs.parent.
         builder.owner.strings.getString("selectionInputSystem"));
  }
}
