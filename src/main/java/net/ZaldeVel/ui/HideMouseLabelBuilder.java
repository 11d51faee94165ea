/*
 * Builds the hide-mouse label in black, left-aligned, in the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HideMouseLabelBuilder
  extends TextBuilder
{
  HideMouseLabelBuilder(HideMouseLabelPanelBuilder paramHideMouseLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Needs every parent link from label panel up through row, group, page and tab to be set
    // before this constructor runs.
    text(paramHideMouseLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("hideMouse"));
  }
}
