/*
 * Horizontal row, 22 scaled pixels tall, placing the port caption cell to the left of the port
 * field cell.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PortRowPanel extends PanelBuilder {
	ServerContentPanelBuilder parent;

	PortRowPanel(ServerContentPanelBuilder server_content_panel_builder) {
		// Set before the children are built, so the caption can reach the bundle through it.
		parent = server_content_panel_builder;
		childLayoutHorizontal();
		height(22*Simulator.scale + "px");
		
		panel(new PortLabelPanel(this));
		panel(new PortFieldPanel(this));
	}
}
