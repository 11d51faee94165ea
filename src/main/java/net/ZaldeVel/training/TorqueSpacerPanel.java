package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Thin vertical gap; like every size here, the height scales with Simulator.scale, so 6 px
 * at a factor of 1 and 12 px at 2.
 */
final class TorqueSpacerPanel extends PanelBuilder {

	TorqueSpacerPanel(final TorqueDetailsPanel torqueDetailsPanel) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}
