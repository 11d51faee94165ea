/*
 * Empty spacer between the second title bar and the name row, six scaled pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LowerSpacerPanelBuilder extends PanelBuilder {
	LowerSpacerPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(6*Simulator.scale + "px");
	}
}
