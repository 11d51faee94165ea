/*
 * Lays out the expo slider column and the square image side by side, slider first, in a panel that
 * takes no focus.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ExpoImagePanel extends PanelBuilder {
	ExpoImagePanel(OnlyExpoStickCurvePanel parent) {
		super();
		this.childLayoutHorizontal();
		this.focusable(false);
		this.panel(new ExpoSliderPanel(this));
		this.image(new ExpoImage(this, "#image"));
	}
}
