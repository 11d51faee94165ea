/*
 * Caption cell for the published port row, 200 scaled pixels wide with 10 scaled pixels of padding
 * left and right, laying its text out horizontally.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PublishedPortLabelPanel extends PanelBuilder {

	PublishedPortLabelPanel(PublishedPortRowPanel published_port_row_panel) {
		width(200*Simulator.scale + "px");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");

		text(new PublishedPortLabel(this));
	}
}
