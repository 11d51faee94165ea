package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The tab's content panel; it keeps the tab so children can reach the tab group.
 */
final class TabContentPanel2 extends PanelBuilder {

  // the tab this panel belongs to
  OptionsTab tab;

  /**
   * Creates a new instance of TabContentPanel2
   */
  TabContentPanel2(final OptionsTab owner) {
    this.tab = owner;
    childLayoutVertical();
    valignTop();
    textVAlignTop();
    // A single inner panel holds all of this tab's rows.
    panel(new TabInnerPanel(this));
  }
}
