/*
 * Builds a full-width horizontal row holding the PromenadeColumnBuilder and
 * ControlsColumnPanelBuilder columns, each given this row so it can reach the panel builder and,
 * through it, the popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Class defining row builder for promenade popup
 *
 */
final class PromenadeRowBuilder2 extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	PromenadePanelBuilder panelBuilder;

	PromenadeRowBuilder2(PromenadePanelBuilder arg0) {
		this.panelBuilder = arg0;

		focusable(false);
		childLayoutHorizontal();
		width("100%");

		panel(new PromenadeColumnBuilder(this));
		panel(new ControlsColumnPanelBuilder(this));
	}

}
