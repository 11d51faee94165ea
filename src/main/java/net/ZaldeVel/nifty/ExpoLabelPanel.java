/*
 * Places the Expo caption in a horizontal row padded 10 units from the left, inside the expo
 * slider column.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ExpoLabelPanel extends PanelBuilder {
	ExpoLabelPanel(ExpoSliderPanel parent) {
        this.childLayoutHorizontal();
        this.paddingLeft(10 * scale + "px");
		this.text(new ExpoLabel(this, "#expo"));
	}
}
