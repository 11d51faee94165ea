/*
 * Empty spacer above the button row, sixteen scaled pixels tall, for example "32px" at a scale of
 * 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonSpacerPanelBuilder extends PanelBuilder {
	ButtonSpacerPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(16*Simulator.scale + "px");
	}
}
