package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Class defining builder for text in horizontal "who controls what" bar on
 * promenade popup
 *
 */
final class WhoControlsWhatBuilder extends TextBuilder {

	/**
	 * Reaches the popup through the chain of builder back references to fetch the localized
	 * heading.
	 */
	WhoControlsWhatBuilder(HelixBarBuilder arg0) {
		style("helixtext");
		text(arg0.columnBuilder.rowBuilder.panelBuilder.windowBuilder.popup.resourceBundle.getString("whoControlsWhat"));
	}

}
