/*
 * Builds the right 20% of the keep-ground-in-view row as a vertical cell that holds the checkbox.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class KeepGroundInViewCheckBoxPanelBuilder extends
		PanelBuilder {

	KeepGroundInViewCheckBoxPanelBuilder(KeepGroundInViewRowBuilder parent) {
		
		width("20%");
		
		childLayoutVertical();
		
		// Appending the popup's cameraIndex gives each camera index a separate checkbox id.
		control(new KeepGroundInViewCheckBoxBuilder(this,
				"checkBoxKeepGroundInView" + (parent).owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
		
	}
	
}
