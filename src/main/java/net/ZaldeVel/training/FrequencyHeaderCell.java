/*
 * Header over the frequency column, 25% wide like FrequencyCell so header and dropdowns align; it
 * keeps the row for its text's string lookup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FrequencyHeaderCell extends PanelBuilder {

	SettingsHeaderRowPanel row;

	FrequencyHeaderCell(SettingsHeaderRowPanel settingRowPanel) {
		super();
		row = settingRowPanel;
		width("25%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new FrequencyHeaderText(this));
	}
}
