/*
 * Places the row of channel columns and the curve image side by side, with the channels on the
 * left.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchCurveBodyPanel extends PanelBuilder {
	PitchCurveBodyPanel(PitchCurvePanel parent) {
        this.childLayoutHorizontal();
	    this.focusable(false);
	    this.panel(new PitchCurveChannelsPanel(this));
	    this.image(new CurveImageBuilder(this, "#image"));
	}
}
