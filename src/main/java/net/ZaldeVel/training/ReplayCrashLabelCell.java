/*
 * Left half of the replay-when-crashed row, padded on both sides, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReplayCrashLabelCell
  extends PanelBuilder
{
  ReplayCrashRow parent;
  
  ReplayCrashLabelCell(ReplayCrashRow paramReplayCrashRow)
  {
    // Assigned before the caption is built, because the caption reads through it in its
    // constructor.
    parent = paramReplayCrashRow;
    
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new ReplayCrashLabel(this));
  }
}
