/*
 * Builds the horizontal row that pairs the show-statistics-at-start checkbox with its label.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsStartupPanel extends PanelBuilder {
	
  StatisticsContentPanel parentPanel;

  StatisticsStartupPanel(final StatisticsContentPanel contentPanel) {
	// This is assigned before the label is built, because ShowAtStartTextBuilder reads the bundle
	// through parentPanel.parentPanel.
	parentPanel = contentPanel;
	
    childLayoutHorizontal();
	height(40*Simulator.scale+"px");
	width(100*Simulator.scale+"px");
	control(new ShowAtStartCheckboxBuilder(this, "checkBoxShowStatisticsAtStart"));
	text(new ShowAtStartTextBuilder(this));
  }
  
}
