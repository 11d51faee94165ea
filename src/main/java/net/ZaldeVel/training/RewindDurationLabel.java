/*
 * Left-aligned caption for the rewind-duration drop-down, 22 pixels times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RewindDurationLabel
  extends TextBuilder
{
  RewindDurationLabel(RewindDurationLabelCell paramRewindDurationLabelCell)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Reads the caption through cell, row, content panel and window to the popup's strings, so all
    // those links must be set first.
    text(paramRewindDurationLabelCell.parent.parent.window.popup.strings.getString("rewindDuration"));
  }
}
