/*
 * Horizontal row 22 scaled pixels tall, split 20%, 60% and 20% among the Nick label, slider and
 * value cells, in that order.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickRowPanel extends PanelBuilder {
	NickRowPanel(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new NickLabelPanel2(this));
		this.panel(new NickSliderPanel2(this));
		this.panel(new NickValuePanel2(this));
	}
}
