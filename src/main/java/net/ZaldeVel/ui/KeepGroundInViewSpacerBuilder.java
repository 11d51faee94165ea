/*
 * Builds a gap 6 times Simulator.scale tall between InnerZoomRowPanel and the keep-ground-in-view
 * row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class KeepGroundInViewSpacerBuilder extends PanelBuilder {

	KeepGroundInViewSpacerBuilder(CameraSettingsPanelBuilder owner) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
