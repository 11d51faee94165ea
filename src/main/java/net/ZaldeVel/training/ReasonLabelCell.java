/*
 * Padded "*"-width cell holding the row's failure name, matching FailureHeaderCell; it keeps the
 * row so the text can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReasonLabelCell extends PanelBuilder {

	SettingRowPanel row;

	ReasonLabelCell(SettingRowPanel settingRowPanel, int rowCount) {
		super();
		row = settingRowPanel;
		width("*");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new ReasonLabelText(this, rowCount));
	}
}
