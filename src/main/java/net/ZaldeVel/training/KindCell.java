/*
 * Padded 25%-wide cell holding the row's kind dropdown, whose id is "dropDownKind." plus the row
 * number that FailurePopup uses.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class KindCell extends PanelBuilder {

	KindCell(SettingRowPanel settingRowPanel, int rowCount) {
		super();
		width("25%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		control(new KindDropDown(this, "dropDownKind."+rowCount));
	}
}
