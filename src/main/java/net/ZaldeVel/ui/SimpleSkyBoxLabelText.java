/*
 * Builds the black, left-aligned simple sky box caption in the shared font at the scaled row
 * height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SimpleSkyBoxLabelText extends TextBuilder {
  
  /**
   * Creates a new instance of SimpleSkyBoxLabelText
   */
  SimpleSkyBoxLabelText(final SimpleSkyBoxLabelCell owner) {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Follows the owner chain up to the strings object and reads the key simpleSkyBox; a null link
    // in the chain throws NullPointerException.
    text(owner.parent.parent.tabContent.tabBuilder.owner.parent.builder.owner.strings.getString("simpleSkyBox"));
  }
  
}
