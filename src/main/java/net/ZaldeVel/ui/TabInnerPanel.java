package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Stacks the header, a spacer and the input system row from top to bottom, in the order added.
 */
final class TabInnerPanel extends PanelBuilder {

  // the content panel this panel belongs to
  TabContentPanel2 contentPanel;

  /**
   * Creates a new instance of TabInnerPanel
   */
  TabInnerPanel(final TabContentPanel2 owner) {
    this.contentPanel = owner;
    width("100%");
    childLayoutVertical();
    textVAlignTop();
    valignTop();
    // The order of these calls is the vertical order on screen.
    panel(new HeaderBarPanel(this));
    panel(new SpacerPanelSix(this));
    panel(new InputSystemRowPanel(this));
  }
}
