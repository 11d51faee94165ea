/*
 * Builds an empty centred panel, 16 pixels times Simulator.scale tall, that separates the Z row
 * from the buttons.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PositionBottomSpacer extends PanelBuilder {

	PositionBottomSpacer(final PositionPanel dialog) {

		childLayoutCenter();
		height(16 * Simulator.scale + "px");

	}
}
