/*
 * A padded cell four fifths of the row wide that holds the simple sky box label beside the
 * checkbox cell.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SimpleSkyBoxLabelCell extends PanelBuilder {
  
  SimpleSkyBoxRowPanel parent;
  
  /**
   * Creates a new instance of SimpleSkyBoxLabelCell
   */
  SimpleSkyBoxLabelCell(final SimpleSkyBoxRowPanel owner) {
    // This is set first, because the label text built below reads owner.parent during its
    // construction.
    parent = owner;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new SimpleSkyBoxLabelText(this));
  }
  
}
