/*
 * Left-aligned, full-width, unfocusable row whose only child is the inner header band.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchCurveHeaderPanel extends PanelBuilder {
	PitchCurveHeaderPanel(PitchCurvePanel parent) {
		this.childLayoutHorizontal();
        this.alignLeft();
		this.width("100%");
	    this.focusable(false);
	    this.panel(new PitchCurveHeaderInnerPanel(this));
	}
}
