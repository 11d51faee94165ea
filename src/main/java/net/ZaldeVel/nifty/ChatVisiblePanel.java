/*
 * Centers the chat checkbox in a 26-unit-wide panel, which leaves a small margin around its
 * 20-unit box.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ChatVisiblePanel extends PanelBuilder {
	ChatVisiblePanel(PilotNamePanel parent) {
        this.width(26 * scale + "px");
		this.childLayoutCenter();
		this.control(new ChatVisibleCheckbox(this, "#chatVisible"));
	}
}
