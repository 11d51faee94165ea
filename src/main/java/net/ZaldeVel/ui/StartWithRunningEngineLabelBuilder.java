/*
 * Builds the start-with-running-engine label in black, left-aligned, in the FontManager font, 22
 * pixels times Simulator.scale high.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class StartWithRunningEngineLabelBuilder
  extends TextBuilder
{
  StartWithRunningEngineLabelBuilder(StartWithRunningEngineLabelPanelBuilder paramStartWithRunningEngineLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Looks up startWithRunningEngine via label panel, row, group, page and tab. A null link
    // anywhere in that chain throws here.
    text(paramStartWithRunningEngineLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("startWithRunningEngine"));
  }
}
