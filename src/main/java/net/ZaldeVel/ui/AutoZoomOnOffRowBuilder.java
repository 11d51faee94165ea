/*
 * Builds a horizontal row 22 times Simulator.scale tall, with the caption panel on the left and
 * the checkbox cell on the right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoZoomOnOffRowBuilder extends
		PanelBuilder {

	final CameraSettingsPanelBuilder owner;

	AutoZoomOnOffRowBuilder(CameraSettingsPanelBuilder owner) {
		// This is assigned first because both child builders read it while they are being
		// constructed.
		this.owner = owner;
		
		childLayoutHorizontal();

		height(22 * Simulator.scale + "px");

		panel(new AutoZoomOnOffLabelBuilder(this));

		panel(new AutoZoomOnOffCheckBoxPanelBuilder(this));
	}

}
