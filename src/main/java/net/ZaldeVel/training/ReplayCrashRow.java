/*
 * One row of replay settings: caption cell on the left, checkbox cell on the right, each half the
 * row's width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReplayCrashRow
  extends PanelBuilder
{
  ReplayContentPanelBuilder parent;
  
  ReplayCrashRow(ReplayContentPanelBuilder paramReplayContentPanelBuilder)
  {
    // Set first so the caption cell can reach the strings through it.
    parent = paramReplayContentPanelBuilder;
    
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new ReplayCrashLabelCell(this));
    panel(new ReplayCrashCheckCell(this));
  }
}
