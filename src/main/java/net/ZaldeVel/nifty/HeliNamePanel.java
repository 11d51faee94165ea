/*
 * Fills half of the pilot row with the helicopter name text followed by its visibility checkbox.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeliNamePanel extends PanelBuilder {
	HeliNamePanel(PilotInfoPanel parent) {
		this.width("50%");
		this.childLayoutHorizontal();
		this.text(new HeliNameText(this, "#heliName"));
		this.control(new HeliVisibleCheckbox(this, "#heliVisible"));
	}
}
