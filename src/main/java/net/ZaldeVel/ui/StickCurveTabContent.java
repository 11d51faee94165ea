/*
 * Vertical stack of the stick-curve row, a spacer 10 scaled pixels tall and the throttle-curve
 * row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurveTabContent extends PanelBuilder {
	final StickCurveTab tab;

	StickCurveTabContent(final StickCurveTab a_owner) {
		super();
		// Assigned before the rows are built, because they walk tab.owner to reach the simulator.
		tab = a_owner;

		this.childLayoutVertical();
		this.panel(new StickCurveRowPanel(this));
		this.panel(new CurveSpacerPanel(this));
		this.panel(new ThrottleCurveRowPanel(this));
	}
}
