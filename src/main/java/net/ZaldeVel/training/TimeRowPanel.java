/*
 * One row, 22 px times scale tall, split into a 50% label cell and a 50% cell holding the
 * "dropDownTime" dropdown, and built for an EmergencyPanelBuilder.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TimeRowPanel extends PanelBuilder {

	EmergencyPanelBuilder panelBuilder;
	
	TimeRowPanel(EmergencyPanelBuilder panelBuilder) {
		super();
		this.panelBuilder = panelBuilder;
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");	
		panel(new TimeLabelCellPanel(this));
		panel(new TimeDropDownCellPanel(this));
	}
}
