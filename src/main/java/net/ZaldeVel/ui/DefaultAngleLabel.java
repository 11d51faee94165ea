package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * The Class DefaultAngleLabel.
 */
final class DefaultAngleLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new default angle label.
	 *
	 * @param parent the parent
	 */
	DefaultAngleLabel(final DefaultAngleLabelPanel parent) {
		super();
		// Styled by "helixtext" with no explicit height or font, unlike most labels here.
		style("helixtext");
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomDefaultAngle"));
	}
	
	
	
}
