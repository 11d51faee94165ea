/*
 * Builds the right 20% of the soft camera mode row as a vertical cell that holds the checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ZoomSoftCameraModeCheckBoxPanelBuilder extends
		PanelBuilder {

	ZoomSoftCameraModeCheckBoxPanelBuilder(ZoomSoftCameraModeRowBuilder parent) {
		
		width("20%");
		
		childLayoutVertical();
		
		// The id is checkBoxVerticalCameraMode followed by the popup's cameraIndex, so it differs
		// for each camera index.
		control(new ZoomSoftCameraModeCheckBoxBuilder(this,
				"checkBoxVerticalCameraMode" + (parent).owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
		
	}
	
}
