/*
 * Spacer 16 scaled pixels tall with a centered child layout, taking a
 * CameraSettingsWindowPanelBuilder as its owner argument.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CenterSpacerPanel extends PanelBuilder {
	CenterSpacerPanel(final CameraSettingsWindowPanelBuilder a_owner) {
		super();

		this.childLayoutCenter();
		this.height(16 * Simulator.scale + "px");
	}
}
