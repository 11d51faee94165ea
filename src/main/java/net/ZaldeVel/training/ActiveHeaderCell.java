/*
 * Header cell over the active column, 13% wide like ActiveCheckCell so header and checkboxes line
 * up; it keeps the row so its text can reach the strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ActiveHeaderCell extends PanelBuilder {

	SettingsHeaderRowPanel row;

	ActiveHeaderCell(SettingsHeaderRowPanel settingRowPanel) {
		super();
		row = settingRowPanel;
		width("13%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new ActiveHeaderText(this));
	}
}
