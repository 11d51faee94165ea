/*
 * Builds a gap 6 times Simulator.scale tall between the vertical view angle title bar and its
 * adaptive row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalViewAngleAdaptiveSpacerBuilder extends
		PanelBuilder {

	VerticalViewAngleAdaptiveSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
	
}
