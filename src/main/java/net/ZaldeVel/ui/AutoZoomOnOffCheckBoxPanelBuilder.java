/*
 * Builds the right 20% of the auto-zoom on/off row as a vertical cell that holds the checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AutoZoomOnOffCheckBoxPanelBuilder extends
		PanelBuilder {

	AutoZoomOnOffCheckBoxPanelBuilder(AutoZoomOnOffRowBuilder parent) {
		
		width("20%");
		
		childLayoutVertical();
		
		// Appending the popup's cameraIndex gives each camera index its own checkbox id.
		control(new AutoZoomOnOffCheckBoxBuilder(this,
				"checkBoxAutoZoomOn" + (parent).owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
		
	}
}
