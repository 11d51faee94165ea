package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Class defining spacer builder on promenade popup
 *
 */
final class SpacerBuilder extends PanelBuilder {

	/**
	 * Fixed vertical gap of 6 px multiplied by the display scale.
	 */
	SpacerBuilder(PromenadeColumnBuilder arg0) {
		childLayoutCenter();
		height((6 * Simulator.scale) + "px");
	}

}
