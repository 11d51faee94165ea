/*
 * Builds the right 30% of the adaptive view angle row as a vertical cell that holds the drop-down.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class VerticalViewAngleDropDownPanelBuilder extends
		PanelBuilder {

	VerticalViewAngleDropDownPanelBuilder(VerticalViewAngleAdaptiveRowBuilder parent) {
		
		width("30%");
		
		childLayoutVertical();
		
		// Appending the popup's cameraIndex gives each camera index a separate drop-down id.
		control(new VerticalViewAngleDropDownBuilder(this,
				"dropDownVerticalViewAngle" + (parent).owner.owner.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.cameraIndex));
		
	}
	
}
