package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * A builder for a block of multi-line text elements which wrap when the
 * width is reached.
 */
final class TextBlockBuilder extends TextBuilder {
  
  /**
   * Creates a new instance of TextBlockBuilder
   */
  TextBlockBuilder(final SettingsPanel parent, String text) {
    // The fixed width decides where lines wrap; at scale 2 they wrap at 740 pixels.
    width(370 * Simulator.scale + "px");
    // The tall fixed height leaves room for long wrapped text, which is aligned to the top.
    height(2100 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    textVAlignTop();
    wrap(true);
    focusable(false);
    color(Color.BLACK);
    text(text);
  }  
}
