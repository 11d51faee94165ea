/*
 * Builds an empty centred panel, 16 pixels times Simulator.scale tall, that adds a gap below the
 * key field.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeyBottomSpacer extends PanelBuilder {

	KeyBottomSpacer(final ActivationContentPanel dialog) {

		childLayoutCenter();
		height(16 * Simulator.scale + "px");

	}
}
