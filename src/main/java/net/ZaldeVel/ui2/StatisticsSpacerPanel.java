/*
 * Adds a vertical gap of 16 scaled pixels between the tab group and the rows below it.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsSpacerPanel extends PanelBuilder {
	
  StatisticsSpacerPanel(final StatisticsContentPanel parentPanel) {
    height(16*Simulator.scale+"px");
  }
  
}
