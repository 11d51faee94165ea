/*
 * Holds the Dead Band caption in a horizontal row indented 10 units, placed just above the dead
 * band slider.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class DeadBandLabelPanel extends PanelBuilder {
	DeadBandLabelPanel(StickRatesPanel parent) {
        this.childLayoutHorizontal();
        this.paddingLeft(10 * scale + "px");
		this.text(new DeadBandLabel(this, "#db"));
	}
}
