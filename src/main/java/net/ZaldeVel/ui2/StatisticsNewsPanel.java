/*
 * Builds the horizontal row that pairs the news checkbox with its label.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsNewsPanel extends PanelBuilder {
	
  StatisticsContentPanel parentPanel;

  StatisticsNewsPanel(final StatisticsContentPanel contentPanel) {
	// This is assigned before the label is built, because ShowNewsTextBuilder reads the bundle
	// through parentPanel.parentPanel.
	parentPanel = contentPanel;
    childLayoutHorizontal();
	height(40*Simulator.scale+"px");
	width(100*Simulator.scale+"px");
	control(new CheckNewsCheckboxBuilder(this, "checkBoxCheckNews"));
	text(new ShowNewsTextBuilder(this));
  }
    
}
