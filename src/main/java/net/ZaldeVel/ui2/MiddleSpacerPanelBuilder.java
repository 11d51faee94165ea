/*
 * Empty spacer between the password row and the second title bar, six scaled pixels tall.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class MiddleSpacerPanelBuilder extends PanelBuilder {
	MiddleSpacerPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutCenter();
		this.height(6*Simulator.scale + "px");
	}
}
