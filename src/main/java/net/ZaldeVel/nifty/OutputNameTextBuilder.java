package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

/** class for constructing text field for output names in the output row. */
final class OutputNameTextBuilder extends TextBuilder {
  /**
   * creates text field for output label.
   * @param c parent column
   * @param id element id
   */
  OutputNameTextBuilder(final OutputNameColumnBuilder c, final String id) {
    super(id);
    width("100%");
    alignLeft();
    textHAlignLeft();
    height(20*Simulator.scale + "px");
    focusable(false);
    font(FontManager.getInstance().getFontFileName());
    paddingLeft(4*Simulator.scale + "px");
    
    color(Color.BLACK);
    
    // "$outputName" is filled from a control parameter of that name.
    text("$outputName");
  }
}
