/*
 * A half-width cell with padding scaled on both sides, holding the fullscreen label text on the
 * left side of its row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FullscreenLabelCell extends PanelBuilder {
  
  /**
   * Creates a new instance of FullscreenLabelCell
   */
  FullscreenLabelCell(final FullscreenRowPanel owner) {
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new FullscreenLabelText(this));
  }  
}
