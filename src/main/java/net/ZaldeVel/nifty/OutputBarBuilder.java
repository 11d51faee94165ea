package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** class for constructing background of output bar column. */
final class OutputBarBuilder extends PanelBuilder {
  /**
   * creates bar display background.
   * @param c parent column
   */
  OutputBarBuilder(final OutputBarColumnBuilder c) {
    width(250*Simulator.scale + "px");
    height(15*Simulator.scale + "px");
    focusable(false);
    backgroundColor(GuiTheme.lightColorHex);
    childLayoutHorizontal();
    
    // The fill id "#green" is what StickOutputController.setValue looks up to resize.
    panel(new OutputBarFillBuilder(this, "#green"));
  }
}
