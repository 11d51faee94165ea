/*
 * Left-aligned black caption for the port row, 22 scaled pixels tall, using the FontManager font
 * and the bundle's "port" entry.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PortLabel extends TextBuilder {

	PortLabel(PortLabelPanel port_label_panel) {
		height(22*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Reaches the bundle through its label panel, then the row, then two owner fields in turn.
		text(port_label_panel.parent.parent.owner.owner.bundle.getString("port"));
	}
}
