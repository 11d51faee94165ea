/*
 * Builds the black, left-aligned fullscreen caption in the shared font at the scaled row height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FullscreenLabelText extends TextBuilder {
  /**
   * Creates a new instance of FullscreenLabelText
   */
  FullscreenLabelText(final FullscreenLabelCell owner) {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // The caption is a fixed string and is not looked up through the owner chain.
    text("Fullscreen Display Mode");
  }  
}
