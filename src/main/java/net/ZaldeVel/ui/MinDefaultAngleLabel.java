package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * The Class MinDefaultAngleLabel.
 */
final class MinDefaultAngleLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new min default angle label.
	 *
	 * @param parent the parent
	 */
	MinDefaultAngleLabel(final MinDefaultAngleLabelPanel parent) {
		super();
		// Styled by "helixtext"; the bundle must contain "zoomMinDefaultAngle".
		style("helixtext");
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomMinDefaultAngle"));
	}
	
	
	
}
