/*
 * Adds a centred vertical gap of 6 px times Simulator.scale, which is 12 px at a scale of 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueBarSpacerPanel extends PanelBuilder {

	TorqueBarSpacerPanel(final TorquePanelBuilder parent) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
