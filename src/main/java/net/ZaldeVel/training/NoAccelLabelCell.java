/*
 * Left half of the no-acceleration row, padded on both sides, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NoAccelLabelCell
  extends PanelBuilder
{
  NoAccelRow parent;
  
  NoAccelLabelCell(NoAccelRow paramNoAccelRow)
  {
    // Assigned before the caption is built, because the caption reads through it in its
    // constructor.
    parent = paramNoAccelRow;
    
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new NoAccelLabel(this));
  }
}
