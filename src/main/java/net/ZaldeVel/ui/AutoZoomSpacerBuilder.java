/*
 * Builds an empty gap 6 times Simulator.scale tall between the auto-zoom title bar and the on/off
 * row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoZoomSpacerBuilder extends
		PanelBuilder {

	AutoZoomSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
	
}
