/*
 * Builds a row 22 times Simulator.scale tall, with a 70% caption panel on the left and a 30%
 * drop-down cell on the right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalViewAngleAdaptiveRowBuilder extends
		PanelBuilder {

	final CameraSettingsPanelBuilder owner;
	
	VerticalViewAngleAdaptiveRowBuilder(CameraSettingsPanelBuilder owner) {
		// This is set first because both child builders read it during construction.
		this.owner = owner;

		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		
		panel(new VerticalViewAngleAdaptiveLabelBuilder(this));
		
		panel(new VerticalViewAngleDropDownPanelBuilder(this));
	}
	
}
