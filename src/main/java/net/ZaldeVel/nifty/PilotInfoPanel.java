/*
 * Builds a focusable, mouse-visible row 20 units tall with up/down input mapping and the
 * PilotInfoController, split into halves for the pilot name and the helicopter name.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PilotInfoPanel extends PanelBuilder {
	PilotInfoPanel(PilotInfoDefinition parent) {
		this.inputMapping("net.ZaldeVel.nifty.InputMappingUpDown");
		this.controller("net.ZaldeVel.nifty.PilotInfoController");
		this.childLayoutHorizontal();
		this.width("*");
        this.height(20 * scale + "px");
		this.alignLeft();
		this.visibleToMouse(true);
		this.focusable(true);
		this.panel(new PilotNamePanel(this));
		this.panel(new HeliNamePanel(this));
	}
}
