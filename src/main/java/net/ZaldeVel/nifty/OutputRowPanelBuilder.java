package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** class for constructing an output row. */
final class OutputRowPanelBuilder extends PanelBuilder {
  /**
   * creates an output row panel.
   * @param b parent control definition
   */
  OutputRowPanelBuilder(final AnalogOutputControlBuilder b) {
    childLayoutHorizontal();
    
    // The total width of 400 equals the name column (130) plus the bar column (270).
    width(400*Simulator.scale + "px");
    height(25*Simulator.scale + "px");
    alignLeft();
    visibleToMouse(false);
    focusable(false);
    
    panel(new OutputNameColumnBuilder(this));
    panel(new OutputBarColumnBuilder(this));
  }
}
