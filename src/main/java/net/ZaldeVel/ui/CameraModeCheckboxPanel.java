package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * The Class CameraModeCheckboxPanel.
 */
final class CameraModeCheckboxPanel extends PanelBuilder 
{
	
	/**
	 * Instantiates a new camera mode checkbox panel.
	 *
	 * @param parent the parent
	 */
	CameraModeCheckboxPanel(final SoftCameraModePanel parent) {
		super();
		width("20%");
		childLayoutVertical();
	    // The checkbox id gets the localization suffix, like the drop-down ids.
	    control(new CameraModeCheckbox(this, "checkBoxHorizontalCameraMode" + parent.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}
	

	
}
