/*
 * Header over the kind column, 25% wide to match KindCell; it keeps the row so its text can look
 * up the strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class KindHeaderCell extends PanelBuilder {

	SettingsHeaderRowPanel row;

	KindHeaderCell(SettingsHeaderRowPanel settingRowPanel) {
		super();
		row = settingRowPanel;
		width("25%");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new KindHeaderText(this));
	}
}
