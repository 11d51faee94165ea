/*
 * Horizontal row 22 scaled pixels tall that lays out the Roll label, slider and value cells at
 * 20%, 60% and 20%.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollRowPanel extends PanelBuilder {
	RollRowPanel(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new RollLabelPanel2(this));
		this.panel(new RollSliderPanel2(this));
		this.panel(new RollValuePanel2(this));
	}
}
