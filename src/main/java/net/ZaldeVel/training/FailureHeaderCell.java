/*
 * Header cell over the failure-name column; its "*" width matches ReasonLabelCell, so it takes
 * whatever the 13% and two 25% columns leave.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FailureHeaderCell extends PanelBuilder {

	SettingsHeaderRowPanel row;

	FailureHeaderCell(SettingsHeaderRowPanel settingRowPanel) {
		super();
		row = settingRowPanel;
		width("*");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new FailureHeaderText(this));
	}
}
