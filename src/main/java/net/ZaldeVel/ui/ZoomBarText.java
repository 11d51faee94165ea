package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * The Class ZoomBarText.
 */
final class ZoomBarText extends TextBuilder
{
	
	/**
	 * Instantiates a new zoom bar text.
	 *
	 * @param parent the parent
	 */
	ZoomBarText(final ZoomBarPanel parent) {
		super();
		// Styled by "helixtext" instead of an explicit font and color.
		style("helixtext");
		text(parent.owner.state.settings.profile.localized.strings.bundles.bundle.getString("zoomHorizontal"));
	}
	
	
	
}
