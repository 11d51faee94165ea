/*
 * A padded cell four fifths of the row wide that holds the vsync label next to the checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VsyncLabelCell extends PanelBuilder {
  
  VsyncRowPanel parent;
  
  /**
   * Creates a new instance of VsyncLabelCell
   */
  VsyncLabelCell(final VsyncRowPanel owner) {
    // This is set before the label text is built, because that text reads owner.parent in its
    // constructor.
    parent = owner;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new VsyncLabelText(this));
  }
  
}
