/*
 * Builds a panel that centres its children, with a height of 16 pixels multiplied by scale.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CenteredPanelBuilder extends PanelBuilder {

	CenteredPanelBuilder(final DeviceWindowContent deviceWindowContent) {
		childLayoutCenter();
		height(16 * scale + "px");
	}
}
