/*
 * Empty spacer below the drop-down row, six scaled pixels tall, such as "6px" at scale 1.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FooterSpacerPanelBuilder extends PanelBuilder {
	FooterSpacerPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(6*Simulator.scale + "px");
	}
}
