/*
 * Empty centered gap, 6 scaled pixels tall, separating sections of the server content panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SectionSpacerPanel extends PanelBuilder {

	SectionSpacerPanel(ServerContentPanelBuilder server_content_panel_builder) {
		childLayoutCenter();
		height(6*Simulator.scale + "px");
	}
}
