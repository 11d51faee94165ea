/*
 * Builds the black, left-aligned input system label, which shows the localized caption followed by
 * the version of the input library.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import java.util.ResourceBundle;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.java.games.input.Version;

final class InputSystemLabelText extends TextBuilder {
  /**
   * Creates a new instance of InputSystemLabelText
   */
  InputSystemLabelText(final InputSystemLabelCell owner) {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Each row, innerPanel and contentPanel link must be set before this text is built, or this
    // line throws NullPointerException.
    ResourceBundle resources = 
        owner.row.innerPanel.contentPanel.tab.tabs.parent.
          builder.owner.strings;
    // For example, the caption text, then a colon and a space, then the string returned by
    // Version.getVersion().
    text(resources.getString("inputSystemActive") + ": " + Version.getVersion());
  }
}
