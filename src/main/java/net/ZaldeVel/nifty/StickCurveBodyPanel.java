/*
 * Places the stick rates slider column and the curve image side by side, with the sliders on the
 * left.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurveBodyPanel extends PanelBuilder {
	StickCurveBodyPanel(StickCurvePanel parent) {
		this.childLayoutHorizontal();
		this.focusable(false);
		this.panel(new StickRatesPanel(this));
		this.image(new StickCurveImage(this, "#image"));
	}
}
