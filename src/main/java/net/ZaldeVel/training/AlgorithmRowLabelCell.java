package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Half-width cell with padding that holds a SpeedTextBuilder; its parent is a RecordingRowPanelBuilder.
 */
final class AlgorithmRowLabelCell
  extends PanelBuilder
{
  RecordingRowPanelBuilder parent;
  
  AlgorithmRowLabelCell(RecordingRowPanelBuilder paramSpeedRowBuilder)
  {
    // Set before the text is built, in case that builder reads its text through this parent.
    parent = paramSpeedRowBuilder;
    
    width("50%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new SpeedTextBuilder(this));
  }
}
