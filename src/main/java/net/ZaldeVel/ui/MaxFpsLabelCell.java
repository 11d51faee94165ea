/*
 * A padded half-width cell that forms the left side of the maximum frame rate row and holds its
 * label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class MaxFpsLabelCell extends PanelBuilder {
  
  MaxFpsRowPanel parent;
  
  /**
   * Creates a new instance of MaxFpsLabelCell
   */
  MaxFpsLabelCell(final MaxFpsRowPanel owner) {
    // This is set before the label text is created, because that text reads owner.parent in its
    // constructor.
    parent = owner;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new MaxFpsLabelText(this));
  }
  
}
