package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * One row pairing the input system label with its drop-down area, 22 pixels times the scale high.
 */
final class InputSystemRowPanel extends PanelBuilder {
  // the parent panel of this row
  TabInnerPanel innerPanel;

  /**
   * Creates a new instance of InputSystemRowPanel
   */
  InputSystemRowPanel(final TabInnerPanel parent) {
    this.innerPanel = parent;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    // The label comes first and sits on the left.
    panel(new InputSystemLabelCell(this));
    panel(new InputSystemDropDownRow(this));
  }
}
