/*
 * Empty gap 4 units wide between the chat checkbox and the helicopter half.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class PilotNameSpacer extends PanelBuilder {
	PilotNameSpacer(PilotNamePanel parent) {
        this.width(4 * scale + "px");
	}
}
