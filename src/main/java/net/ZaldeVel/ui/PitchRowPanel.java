/*
 * Horizontal row 22 scaled pixels tall holding the Pitch label, slider and value cells at 20%, 60%
 * and 20% of its width.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchRowPanel extends PanelBuilder {
	PitchRowPanel(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new PitchLabelPanel2(this));
		this.panel(new PitchSliderPanel2(this));
		this.panel(new PitchValuePanel2(this));
	}
}
