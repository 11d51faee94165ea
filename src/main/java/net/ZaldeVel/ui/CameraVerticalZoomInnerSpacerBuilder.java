/*
 * Builds a gap 6 times Simulator.scale tall between the time constant row and the inner area row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CameraVerticalZoomInnerSpacerBuilder extends
		PanelBuilder {

	CameraVerticalZoomInnerSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
	
}
