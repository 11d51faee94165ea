/*
 * Builds a gap 16 times Simulator.scale tall before the vertical view angle title, wider than the
 * 6-unit gaps between rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalViewAngleSpacerBuilder extends
		PanelBuilder {

	VerticalViewAngleSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(16 * Simulator.scale + "px");
	}
	
}
