package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Class defining builder for horizontal "who controls what" bar on promenade
 * popup
 *
 */
final class HelixBarBuilder extends PanelBuilder {

	/*------------------------------------------------------------------------------*/
	/* PRIVATE FEATURES
	/*------------------------------------------------------------------------------*/
	PromenadeColumnBuilder columnBuilder;

	/**
	 * Styled bar holding the heading text for the column.
	 */
	HelixBarBuilder(PromenadeColumnBuilder arg0) {
		this.columnBuilder = arg0;

		style("helixbar");

		text(new WhoControlsWhatBuilder(this));
	}

}
