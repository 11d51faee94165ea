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
		text(parent.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomHorizontal"));
	}
	
	
	
}
