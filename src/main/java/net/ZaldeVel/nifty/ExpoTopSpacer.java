/*
 * Empty panel 40 units tall that pushes the Expo caption and slider down.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ExpoTopSpacer extends PanelBuilder {
	ExpoTopSpacer(ExpoSliderPanel parent) {
        this.height(40 * scale + "px");
	}
}
