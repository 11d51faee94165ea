/*
 * Builds the right-aligned auto-zoom on/off checkbox as a square whose side is 20 times
 * Simulator.scale.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoZoomOnOffCheckBoxBuilder extends
		CheckboxBuilder {

	AutoZoomOnOffCheckBoxBuilder(AutoZoomOnOffCheckBoxPanelBuilder parent,
			String id) {
		super(id);
		alignRight();
		
		height((20 * Simulator.scale) + "px");
		width((20 * Simulator.scale) + "px");
	}

	
}
