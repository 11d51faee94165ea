/*
 * Builds the time constant row: a caption panel followed by a field whose id ends with the popup's
 * cameraIndex and whose starting text is 30.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CameraVerticalZoomTimeConstantRowBuilder extends PanelBuilder {

	CameraSettingsPanelBuilder owner;
	
	CameraVerticalZoomTimeConstantRowBuilder(CameraSettingsPanelBuilder owner) {
		// This is set first because the label's text builder reaches the bundle through this field
		// while being built.
		this.owner = owner;

		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		
		panel(new CameraVerticalZoomTimeConstantLabelBuilder(this));
		
		control(new CameraVerticalZoomTimeConstantFieldBuilder(this,
				"cameraVerticalZoomTimeConstant" + owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex, "30"));
	}
}
