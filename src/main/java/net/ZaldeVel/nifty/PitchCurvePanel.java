/*
 * Stacks the header, a 3-unit separator and the body in an unfocusable column 350 units wide, 700
 * pixels at scale 2, which forms the pitch curve control.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PitchCurvePanel extends PanelBuilder {
	PitchCurvePanel(PitchCurveDefinition parent) {
		super();
        this.childLayoutVertical();
	    this.focusable(false);
        this.width(350 * scale + "px");
	    this.panel(new PitchCurveHeaderPanel(this));
	    this.panel(new PitchCurveSeparator(this));
	    this.panel(new PitchCurveBodyPanel(this));
	}
}
