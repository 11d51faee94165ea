/*
 * One row of replay settings: caption cell on the left, drop-down cell on the right, each half the
 * row's width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RewindDurationRow
  extends PanelBuilder
{
  ReplayContentPanelBuilder parent;
  
  RewindDurationRow(ReplayContentPanelBuilder paramReplayContentPanelBuilder)
  {
    // Set first so the caption cell can reach the strings through it, which its own label then
    // uses.
    parent = paramReplayContentPanelBuilder;
    
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new RewindDurationLabelCell(this));
    panel(new RewindDurationDropdownCell(this));
  }
}
