package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** class for constructing output bar column of an output row. */
final class OutputBarColumnBuilder extends PanelBuilder {
  /**
   * creates bar display panel.
   * @param r parent row
   */
  OutputBarColumnBuilder(final OutputRowPanelBuilder r) {
    width(270*Simulator.scale + "px");
    focusable(false);
    childLayoutCenter();
    
    // The centre layout puts the 250-wide bar inside the 270-wide column.
    panel(new OutputBarBuilder(this));
  }
}
