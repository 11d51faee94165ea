package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * A padded half-width cell that forms the left side of the antialiasing row and holds its label
 * text.
 */
final class AntialiasingLabelCell extends PanelBuilder {
  
  AntialiasingRowPanel parent;
  
  /**
   * Creates a new instance of AntialiasingLabelCell
   */
  AntialiasingLabelCell(final AntialiasingRowPanel owner) {
    // This is set before the label text is built, because that text's constructor reads
    // owner.parent while it is being created.
    parent = owner;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new AntialiasingLabelText(this));
  }
  
}
