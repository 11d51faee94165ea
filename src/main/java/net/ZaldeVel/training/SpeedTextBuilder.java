/*
 * Left-aligned black label in the shared font at a scaled height, showing the "arSpeed" string
 * from the messages bundle reached through the outer cell's parent chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SpeedTextBuilder extends TextBuilder
{
  SpeedTextBuilder(AlgorithmRowLabelCell argOuter)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    text(argOuter.parent.parent.windowParent.owner.messages.getString("arSpeed"));
  }
}
