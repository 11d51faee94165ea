/*
 * Horizontal row with spacers around two percentage sliders, "idleUp1Pitch" and "idleUp1Nick";
 * TrimWindow and TrimButtonListener find sliders by these ids.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrimRowPanelBuilder extends PanelBuilder {
	/**
	 * Link that TrimSliderControlBuilder follows up the builder chain to reach the window's
	 * bundle.
	 */
	TrimTabPanelBuilder panelBuilder;

	TrimRowPanelBuilder(TrimTabPanelBuilder panelBuilder) {
		super();

		this.panelBuilder = panelBuilder;

		this.childLayoutHorizontal();

		this.panel(new TrimLeftSpacerBuilder(this));
		this.control(new TrimSliderControlBuilder(this, "idleUp1Pitch", "PercentageSlider"));
		this.panel(new TrimMiddleSpacerBuilder(this));
		this.control(new ElevatorCurveControlBuilder(this, "idleUp1Nick", "PercentageSlider"));
		this.panel(new SpacerPanelBuilder(this));
	}
}
