/*
 * Horizontal row of three StickCurve controls for Nick, Roll and rudder, separated by gaps 10
 * scaled pixels wide.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurveRowPanel extends PanelBuilder {
	StickCurveTabContent content;

	StickCurveRowPanel(final StickCurveTabContent a_owner) {
		super();
		// Set before the controls are built, because each of them reads content to reach the
		// simulator.
		content = a_owner;

		this.childLayoutHorizontal();
		this.control(new NickCurveControl(this, "idleUpARNick", "StickCurve"));
		this.panel(new NickCurveGapPanel(this));
		this.control(new RollCurveControl(this, "idleUpARRoll", "StickCurve"));
		this.panel(new RollCurveGapPanel(this));
		this.control(new RudderCurveControl(this, "idleUpARRudder", "StickCurve"));
	}
}
