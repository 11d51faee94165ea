/*
 * Vertical content of the trim window: the tab group "flightTabGroup" on top, then a curve footer
 * panel, then the button panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrimPanelBuilder extends PanelBuilder {
	/**
	 * Back-reference that TrimTabGroupBuilder follows to reach trimWindow.messages for its tab
	 * labels.
	 */
	final TrimWindowBuilder windowBuilder;

	TrimPanelBuilder(TrimWindowBuilder windowBuilder) {
		super();

		this.windowBuilder = windowBuilder;

		this.childLayoutVertical();

		this.control(new TrimTabGroupBuilder(this, "flightTabGroup"));
		this.panel(new CurveFooterPanelBuilder(this));
		this.panel(new TrimButtonPanel(this));
	}
}
