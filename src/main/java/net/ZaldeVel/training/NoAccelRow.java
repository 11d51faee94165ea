/*
 * One row of replay settings: caption cell on the left, checkbox cell on the right, each half the
 * row's width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NoAccelRow
  extends PanelBuilder
{
  ReplayContentPanelBuilder parent;
  
  NoAccelRow(ReplayContentPanelBuilder paramReplayContentPanelBuilder)
  {
    // Set first so the caption cell can reach the strings through it.
    parent = paramReplayContentPanelBuilder;
    
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new NoAccelLabelCell(this));
    panel(new NoAccelCheckCell(this));
  }
}
