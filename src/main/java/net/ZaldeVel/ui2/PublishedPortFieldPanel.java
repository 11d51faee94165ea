/*
 * Vertical cell 200 scaled pixels wide holding the published port field, which is built under the
 * id "publishedPort".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PublishedPortFieldPanel extends PanelBuilder {

	PublishedPortFieldPanel(PublishedPortRowPanel published_port_row_panel) {
		width(200*Simulator.scale + "px");
		childLayoutVertical();

		control(new PublishedPortField(this, "publishedPort"));
	}
}
