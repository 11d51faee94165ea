/*
 * Builds a gap 6 times Simulator.scale tall between the soft camera mode row and the angular
 * velocity row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CameraVerticalZoomSpacerBuilder extends
		PanelBuilder {

	CameraVerticalZoomSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
	
}
