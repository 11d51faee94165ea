/*
 * An empty spacer that adds a 6-unit scaled gap between camera settings rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelB extends PanelBuilder {
	SpacerPanelB(CameraSettingsPanelBuilder context) {
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}
