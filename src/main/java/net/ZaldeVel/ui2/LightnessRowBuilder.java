/*
 * Builds the lightness row, 22 scaled pixels high, with the slider panel on the left and the
 * percentage readout panel on the right.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for the lightness row. */
final class LightnessRowBuilder extends PanelBuilder {

	LightnessRowBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");

		this.panel(new LightnessSliderPanelBuilder(this));
		this.panel(new LightnessValuePanelBuilder(this));
	}
}
