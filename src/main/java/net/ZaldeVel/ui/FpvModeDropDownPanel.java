package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The Class FpvModeDropDownPanel.
 */
final class FpvModeDropDownPanel extends PanelBuilder 
{
	
	/**
	 * Instantiates a new fpv mode drop down panel.
	 *
	 * @param parent the parent
	 */
	FpvModeDropDownPanel(final FpvModePanel parent) {
		super();
		width("60%");
		childLayoutVertical();
		// The id ends with the bundle suffix, so each localization gets its own drop-down id.
		// Listeners must use the same composed id.
		control(new FpvModeDropDown(this, "dropDownFpvMode" + parent.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}
	

	
}
