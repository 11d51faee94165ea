/*
 * Wraps a row's active checkbox in a padded 13%-wide cell; the row number suffix gives the id
 * "checkBoxActive.N" that FailurePopup looks up later.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ActiveCheckCell extends PanelBuilder {

	ActiveCheckCell(SettingRowPanel settingRowPanel, int rowCount) {
		super();
		width("13%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new ActiveCheckBox(this, "checkBoxActive."+rowCount));
	}
}
