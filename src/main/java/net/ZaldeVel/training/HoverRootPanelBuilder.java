/*
 * Stacks the popup content vertically: the settings row, spacers, the control-algorithm bar and
 * the algorithm row, followed by one button panel chosen by the popup's helixMode flag.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverRootPanelBuilder extends PanelBuilder {

	/**
	 * Set first because descendant builders read window.hover while they are being constructed.
	 */
	final HoverWindowBuilder window;
	
	HoverRootPanelBuilder(final HoverWindowBuilder window) {
		super();
		this.window = window;
		this.childLayoutVertical();
		this.panel(new HoverContentRowBuilder(this));
		this.panel(new EighthSpacerBuilder(this));
		this.panel(new ControlAlgorithmBarBuilder(this));
		this.panel(new NinthSpacerBuilder(this));
		this.panel(new AlgorithmRowBuilder(this));
		this.panel(new ButtonRowSpacerBuilder(this));
		// When helixMode is true this adds the continue/stop panel; when it is false it adds the
		// start/close panel.
		if (window.hover.helixMode) {
			this.panel(new HoverContinueStopPanelBuilder(this));
		} else {
			this.panel(new HoverStartClosePanelBuilder(this));
		}
		
	}
}
