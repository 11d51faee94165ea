/*
 * Column header row with the same cell order and widths as SettingRowPanel (13%, "*", 25%, 25%),
 * so each label sits over its controls.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingsHeaderRowPanel extends PanelBuilder {

	FailureWindowContent content;

	SettingsHeaderRowPanel(FailureWindowContent failureWindowContent) {
		super();
		content = failureWindowContent;
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new ActiveHeaderCell(this));
		panel(new FailureHeaderCell(this));
		panel(new FrequencyHeaderCell(this));
		panel(new KindHeaderCell(this));
	}
}
