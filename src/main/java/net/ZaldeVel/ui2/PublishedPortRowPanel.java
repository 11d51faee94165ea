/*
 * Horizontal row 22 scaled pixels tall, with the published port caption on the left and its field
 * on the right, each 200 scaled pixels wide.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PublishedPortRowPanel extends PanelBuilder {

	PublishedPortRowPanel(ServerContentPanelBuilder server_content_panel_builder) {
		childLayoutHorizontal();
		height(22*Simulator.scale + "px");
		
		panel(new PublishedPortLabelPanel(this));
		panel(new PublishedPortFieldPanel(this));
	}
}
