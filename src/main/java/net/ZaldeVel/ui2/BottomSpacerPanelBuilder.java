/*
 * Empty spacer row six scaled pixels tall, so with a scale of 2 its height string is "12px".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacerPanelBuilder extends PanelBuilder {
	BottomSpacerPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(6*Simulator.scale + "px");
	}
}
