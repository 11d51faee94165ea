/*
 * Builds the ignore-crash label in black, left-aligned, in the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class IgnoreCrashLabelBuilder
  extends TextBuilder
{
  IgnoreCrashLabelBuilder(IgnoreCrashLabelPanelBuilder paramIgnoreCrashLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Looks up ignoreCrashInRecording through the parent links of label panel, row, group, page
    // and tab, which must all be set first.
    text(paramIgnoreCrashLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("ignoreCrashInRecording"));
  }
}
