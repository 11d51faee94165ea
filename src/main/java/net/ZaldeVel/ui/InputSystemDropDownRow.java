package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * A nested horizontal row that holds the drop-down cell.
 */
final class InputSystemDropDownRow extends PanelBuilder {
  // the parent row that contains this row
  InputSystemRowPanel row;

  /**
   * Creates a new instance of InputSystemDropDownRow
   */
  InputSystemDropDownRow(final InputSystemRowPanel parent) {
    this.row = parent;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    // It has a single cell, which fills the whole width of this row.
    panel(new InputSystemDropDownCell(this));
  }
}
