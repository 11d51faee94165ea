package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The Class DistanceDropDownPanel.
 */
final class DistanceDropDownPanel extends PanelBuilder 
{
	
	/**
	 * Instantiates a new distance drop down panel.
	 *
	 * @param parent the parent
	 */
	DistanceDropDownPanel(final DistancePanel parent) {
		super();
		width("60%");
		childLayoutVertical();
		// The id combines "dropDownDistance" with the localization suffix; code that looks the
		// control up must append the same suffix.
		control(new DistanceDropDown(this, "dropDownDistance" + parent.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}
	

	
}
