/*
 * Holds the start-with-running-engine label in the row's left 80%, padded 10 pixels times
 * Simulator.scale on each side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartWithRunningEngineLabelPanelBuilder
  extends PanelBuilder
{
  StartWithRunningEngineRowBuilder parent;
  
  StartWithRunningEngineLabelPanelBuilder(StartWithRunningEngineRowBuilder paramStartWithRunningEngineRowBuilder)
  {
    // Must be assigned before the label is constructed, because the label's constructor reads it.
    this.parent = paramStartWithRunningEngineRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new StartWithRunningEngineLabelBuilder(this));
  }
}
