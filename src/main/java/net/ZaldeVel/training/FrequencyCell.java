/*
 * Padded 25%-wide cell holding the row's frequency dropdown, whose id is "dropDownFrequency." plus
 * the row number that FailurePopup looks up.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FrequencyCell extends PanelBuilder {

	FrequencyCell(SettingRowPanel settingRowPanel, int rowCount) {
		super();
		width("25%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new FrequencyDropDown(this, "dropDownFrequency."+rowCount));
	}
}
