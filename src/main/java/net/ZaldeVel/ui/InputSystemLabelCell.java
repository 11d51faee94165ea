package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Left half of the row; the drop-down area takes the rest.
 */
final class InputSystemLabelCell extends PanelBuilder {
  // the parent row of this cell
  InputSystemRowPanel row;

  /**
   * Creates a new instance of InputSystemLabelCell
   */
  InputSystemLabelCell(final InputSystemRowPanel parent) {
    this.row = parent;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new InputSystemLabelText(this));
  }
}
