package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * The Class MaxDefaultAngleLabel.
 */
final class MaxDefaultAngleLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new max default angle label.
	 *
	 * @param parent the parent
	 */
	MaxDefaultAngleLabel(final MaxDefaultAngleLabelPanel parent) {
		super();
		// Styled by "helixtext"; the bundle must contain "zoomMaxDefaultAngle".
		style("helixtext");
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomMaxDefaultAngle"));
	}
	
	
	
}
