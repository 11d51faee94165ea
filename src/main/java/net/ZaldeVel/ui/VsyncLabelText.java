/*
 * Builds the black, left-aligned vsync caption in the shared font at the scaled row height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class VsyncLabelText extends TextBuilder {
  
  /**
   * Creates a new instance of VsyncLabelText
   */
  VsyncLabelText(final VsyncLabelCell owner) {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Climbs from the label cell through the row panel and the tab list to the strings object and
    // reads the key vsync; any null link throws.
    text(owner.parent.parent.tabContent.tabBuilder.owner.parent.builder.owner.strings.getString("vsync"));
  }
  
}
