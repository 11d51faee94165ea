/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, that closes off the
 * confirmation text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SureBottomSpacer extends PanelBuilder {

	SureBottomSpacer(final ActivationContentPanel dialog) {

		childLayoutCenter();
		height(6 * Simulator.scale + "px");

	}
}
