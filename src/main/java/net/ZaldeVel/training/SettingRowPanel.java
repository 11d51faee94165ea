/*
 * One row, 22 px times scale tall, with four cells: active checkbox, failure name, frequency and
 * kind. All four are built with the same row number, so their control ids share its suffix.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingRowPanel extends PanelBuilder {

	FailureWindowContent content;

	SettingRowPanel(FailureWindowContent failureWindowContent, int rowCount) {
		super();
		content = failureWindowContent;
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new ActiveCheckCell(this, rowCount));
		panel(new ReasonLabelCell(this, rowCount));
		panel(new FrequencyCell(this, rowCount));
		panel(new KindCell(this, rowCount));
	}
}
