/*
 * Spacer 10 scaled pixels tall that separates the stick-curve row from the throttle-curve row in
 * StickCurveTabContent.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CurveSpacerPanel extends PanelBuilder {
	CurveSpacerPanel(final StickCurveTabContent a_owner) {
		super();

		this.childLayoutCenter();
		this.height(10 * Simulator.scale + "px");
	}
}
