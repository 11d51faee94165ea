/*
 * Builds the pause-on-lost-focus label in black, left-aligned, in the FontManager font. Its text
 * reaches the tab's owner through label panel, row, group, page and tab, so each of those links
 * must be assigned before this constructor runs.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PauseOnLostFocusLabelBuilder
  extends TextBuilder
{
  PauseOnLostFocusLabelBuilder(PauseOnLostFocusLabelPanelBuilder paramPauseOnLostFocusLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // localized label text from the owning screen's resource bundle
    text(paramPauseOnLostFocusLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("pauseOnLostFocus"));
  }
}
