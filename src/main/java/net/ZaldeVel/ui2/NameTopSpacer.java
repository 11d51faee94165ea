/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, that separates rows of the
 * dialog.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NameTopSpacer extends PanelBuilder {

	NameTopSpacer(final ActivationContentPanel dialog) {

		childLayoutCenter();
		height(6 * Simulator.scale + "px");

	}
}
