package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** class for constructing fill of output bar column. */
final class OutputBarFillBuilder extends PanelBuilder {
  /**
   * creates bar fill element of the bar display.
   * @param b parent bar
   * @param id element id
   */
  OutputBarFillBuilder(final OutputBarBuilder b, final String id) {
    super(id);
    height(15*Simulator.scale + "px");
    // It starts at 50 percent, the width setValue gives for the value 0.
    width("50%");
    focusable(false);
    backgroundColor(GuiTheme.accentColorAlt);
  }
}
