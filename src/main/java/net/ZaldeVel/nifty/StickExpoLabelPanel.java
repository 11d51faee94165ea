/*
 * Indents the stick Expo caption 10 units in a horizontal row between the dual rate slider and the
 * expo slider.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickExpoLabelPanel extends PanelBuilder {
	StickExpoLabelPanel(StickRatesPanel parent) {
        this.childLayoutHorizontal();
        this.paddingLeft(10 * scale + "px");
		this.text(new StickExpoLabel(this, "#expo"));
	}
}
