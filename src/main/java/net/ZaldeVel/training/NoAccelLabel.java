/*
 * Left-aligned caption for the no-acceleration checkbox, 22 pixels times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NoAccelLabel
  extends TextBuilder
{
  NoAccelLabel(NoAccelLabelCell paramNoAccelLabelCell)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // The chain through cell, row and content panel to the popup's strings must already be
    // assigned when this constructor runs.
    text(paramNoAccelLabelCell.parent.parent.window.popup.strings.getString("noAcceleration"));
  }
}
