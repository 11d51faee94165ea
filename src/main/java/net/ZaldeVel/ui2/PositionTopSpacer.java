/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, below the position header.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PositionTopSpacer extends PanelBuilder {

	PositionTopSpacer(final PositionPanel dialog) {

		childLayoutCenter();
		height(6 * Simulator.scale + "px");

	}
}
