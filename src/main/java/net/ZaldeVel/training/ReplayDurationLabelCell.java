/*
 * Left half of the recording-duration row, padded on both sides, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReplayDurationLabelCell
  extends PanelBuilder
{
  ReplayDurationRow parent;
  
  ReplayDurationLabelCell(ReplayDurationRow paramReplayDurationRow)
  {
    // Assigned before the caption is built, because the caption reads through it in its
    // constructor.
    parent = paramReplayDurationRow;
    
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new ReplayDurationLabel(this));
  }
}
