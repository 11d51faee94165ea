package net.ZaldeVel.nifty;

import static net.ZaldeVel.config.Settings.minFrameRate;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Indents the dead band label 10 units.
 */
final class DeadBandLabelPanel extends PanelBuilder {
	DeadBandLabelPanel(StickRatesPanel parent) {
        this.childLayoutHorizontal();
        this.paddingLeft(10 * minFrameRate + "px");
		this.text(new DeadBandLabel(this, "#db"));
	}
}
