/*
 * Builds a horizontal settings row 22 scaled units tall that pairs the distance label panel with a
 * text field whose id ends in the popup's camera index.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CameraDistanceRowPanel extends PanelBuilder {	
	CameraSettingsPanelBuilder owner;
	
	CameraDistanceRowPanel(CameraSettingsPanelBuilder context) {
		super();
		// This is assigned before the children are built because their constructors read it.
		this.owner = context;
		
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		
		this.panel(new CameraDistanceLabelPanel(this));
		// Appending cameraIndex gives each camera its own element id; for example, index 2 yields
		// cameraGlobalAutoZoomReferenceDistance2.
		this.control(new CameraDistanceField(this, "cameraGlobalAutoZoomReferenceDistance" + context.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
	}
}
