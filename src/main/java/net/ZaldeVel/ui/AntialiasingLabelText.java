/*
 * Builds the antialiasing caption as black, left-aligned text in the shared font at the scaled row
 * height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class AntialiasingLabelText extends TextBuilder {
  
  /**
   * Creates a new instance of AntialiasingLabelText
   */
  AntialiasingLabelText(final AntialiasingLabelCell owner) {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Walks up from the label cell, through its row panel and the tab list, to the strings object
    // and looks up the key antialiasing; a null link anywhere in that chain throws
    // NullPointerException here.
    text(owner.parent.parent.tabContent.tabBuilder.owner.parent.builder.owner.strings.getString("antialiasing"));
  }
  
}
