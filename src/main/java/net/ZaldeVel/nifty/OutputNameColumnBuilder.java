package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** class for constructing first column of an output row. */
final class OutputNameColumnBuilder extends PanelBuilder {
  /**
   * creates name column.
   * @param r parent row panel
   */
  OutputNameColumnBuilder(final OutputRowPanelBuilder r) {
    width(130*Simulator.scale + "px");
    focusable(false);
    childLayoutHorizontal();
    
    // The id "#text" is relative and gets the control id as its prefix.
    text(new OutputNameTextBuilder(this, "#text"));
  }
}
