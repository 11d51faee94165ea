/*
 * Stacks the header, a 3-unit separator and the body in an unfocusable column 350 units wide,
 * which makes up the stick curve control.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurvePanel extends PanelBuilder {
	StickCurvePanel(StickCurveDefinition parent) {
        super();
        this.childLayoutVertical();
        this.width(350 * scale + "px");
	    this.focusable(false);
	    this.panel(new StickCurveHeaderPanel(this));
	    this.panel(new StickCurveSeparator(this));
	    this.panel(new StickCurveBodyPanel(this));
	}
}
