/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, that separates the Y and Z
 * rows.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PositionLowerSpacer extends PanelBuilder {

	PositionLowerSpacer(final PositionPanel dialog) {

		childLayoutCenter();
		height(6 * Simulator.scale + "px");

	}
}
