package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class MaxAngularVelocityLabel.
 */
final class MaxAngularVelocityLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new max angular velocity label.
	 *
	 * @param parent the parent
	 */
	MaxAngularVelocityLabel(final MaxAngularVelocityLabelPanel parent) {
		super();
		// The height matches the 22-unit row; the text is black and left aligned, unlike the
		// right-aligned numeric field.
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomMaximalAngularVelocity"));
	}
	
	
	
}
