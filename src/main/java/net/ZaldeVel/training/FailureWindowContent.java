/*
 * Stacks the window's sections top to bottom: title bar, column headers, a spacer and settings row
 * per failure, the activation footer bar with FailureRowPanel, and the OK/Cancel row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FailureWindowContent extends PanelBuilder {

	final FailureWindow window;
	
	FailureWindowContent(FailureWindow window) {
		super();
		this.window = window;
		childLayoutVertical();
		panel(new HeaderBarPanel(this));
		panel(new TableSpacerPanel(this));
		panel(new SettingsHeaderRowPanel(this));
		for (int i = 0; i < window.popup.rowCount; i++) {
			final int finalRowCount = i;
			panel(new RowSpacerPanel(this));
			// The loop index becomes the row's id suffix, so row i owns "dropDownFrequency.i",
			// "dropDownKind.i" and "checkBoxActive.i".
			panel(new SettingRowPanel(this, finalRowCount));
		}
		panel(new FooterSpacerPanel(this));
		panel(new FooterBarPanel(this));
		panel(new TopSpacerPanel2(this));
		panel(new FailureRowPanel(this));
		panel(new BottomSpacerPanel2(this));
		panel(new ButtonRowPanel(this));
	}
}
