/*
 * Empty spacer between the first title bar and the drop-down row, six scaled pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SeparatorPanelBuilder extends PanelBuilder {
	SeparatorPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(6*Simulator.scale + "px");
	}
}
