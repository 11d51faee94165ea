/*
 * Vertical cell 200 scaled pixels wide holding the server port text field, which is built under
 * the id "serverPort".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PortFieldPanel extends PanelBuilder {

	PortFieldPanel(PortRowPanel port_row_panel) {
		width(200*Simulator.scale + "px");
		childLayoutVertical();

		control(new ServerPortField(this, "serverPort"));
	}
}
