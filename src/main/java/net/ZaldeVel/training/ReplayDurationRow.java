/*
 * One row of replay settings: caption cell on the left, drop-down cell on the right, each half the
 * row's width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReplayDurationRow
  extends PanelBuilder
{
  ReplayContentPanelBuilder parent;
  
  ReplayDurationRow(ReplayContentPanelBuilder paramReplayContentPanelBuilder)
  {
    // Set first so the caption cell can reach the strings through it, which its own label then
    // uses.
    parent = paramReplayContentPanelBuilder;
    
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new ReplayDurationLabelCell(this));
    panel(new ReplayDurationDropdownCell(this));
  }
}
