/*
 * Builds a horizontal row, 22 scaled pixels high, with a label cell followed by a speed panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RecordingRowPanelBuilder extends PanelBuilder {
  
   DetailsWindowContent parent;
   RecordingRowPanelBuilder(DetailsWindowContent parent) {
   	   super();
   	   // Stored before the two child panels are constructed, so parent is already set when they
   	   // receive this builder.
   	   this.parent = parent;
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new AlgorithmRowLabelCell(this));
      panel(new SpeedPanelBuilder(this));
   }
}
