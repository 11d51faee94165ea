/*
 * Stacks three caption-and-slider pairs from top to bottom (dual rate, expo, then dead band), with
 * 5 units of right padding before the curve image; the sliders use the ids #sliderDR, #sliderExpo
 * and #sliderDeadBand.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickRatesPanel extends PanelBuilder {
	StickRatesPanel(StickCurveBodyPanel parent) {
        this.childLayoutVertical();
        this.focusable(false);
        this.paddingRight(5 * scale + "px");
		this.panel(new DualRatePanel(this));
		this.control(new DualRateSlider(this, "#sliderDR", false));
		this.panel(new StickExpoLabelPanel(this));
		this.control(new StickExpoSlider(this, "#sliderExpo", false));
		this.panel(new DeadBandLabelPanel(this));
		this.control(new DeadBandSlider(this, "#sliderDeadBand", false));
	}
}
