/*
 * Fills the left half of the pilot row with the pilot name, the chat checkbox and a 4-unit spacer.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PilotNamePanel extends PanelBuilder {
	PilotNamePanel(PilotInfoPanel parent) {
		this.width("50%");
		this.childLayoutHorizontal();
		this.text(new PilotNameText(this, "#pilotName"));
		this.panel(new ChatVisiblePanel(this));
		this.panel(new PilotNameSpacer(this));
	}
}
