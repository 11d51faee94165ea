package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The header bar, styled with the application's bar style.
 */
final class HeaderBarPanel extends PanelBuilder {

  // the inner panel this panel belongs to
  TabInnerPanel innerPanel;

  /**
   * Creates a new instance of HeaderBarPanel
   */
  HeaderBarPanel(final TabInnerPanel owner) {
    this.innerPanel = owner;
    style("helixbar");
    text(new HeaderText(this));
  }
}
