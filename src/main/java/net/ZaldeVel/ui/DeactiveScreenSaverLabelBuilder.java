/*
 * Builds the row's black, left-aligned label in the FontManager font, 22 pixels times
 * Simulator.scale high.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class DeactiveScreenSaverLabelBuilder
  extends TextBuilder
{
  DeactiveScreenSaverLabelBuilder(DeactiveScreenSaverLabelPanelBuilder paramDeactiveScreenSaverLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // The chain climbs label panel, row, group, page and tab to the tab's owner, so each of those
    // fields must already be set when this runs.
    text(paramDeactiveScreenSaverLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("deactiveScreenSaver"));
  }
}
