/*
 * Title bar in the helixbar style holding one line of title text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TitleBarPanel extends PanelBuilder {
  TitleBarPanel(final MainPanel mainPanel) {
    childLayoutVertical();
    style("helixbar");

    text(new TitleBarText(this));
  }
}
