package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Holds the FPV checkbox, right-aligned within 20% of the row.
 */
final class FpvCheckBoxPanel extends PanelBuilder {

	/**
	 * Creates and initializes the FpvCheckBoxPanel object
	 * 
	 * @param fpvRowPanel
	 *            Panel where to place the control for the check box
	 */
	FpvCheckBoxPanel(FpvRowPanel fpvRowPanel) {
		// Width of the panel.
		width("20%");
		childLayoutVertical();
		// The check box for the first person view.
		control(new FpvCheckBoxBuilder(this, "checkBoxFpvOn"
				+ fpvRowPanel.settingsScreen.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}

}
