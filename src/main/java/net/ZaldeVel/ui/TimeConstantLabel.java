package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class TimeConstantLabel.
 */
final class TimeConstantLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new time constant label.
	 *
	 * @param parent the parent
	 */
	TimeConstantLabel(final TimeConstantLabelPanel parent) {
		super();
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Needs the "zoomTimeConstant" key in the active bundle; getString throws if the key is
		// missing.
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomTimeConstant"));
	}
	
	
	
}
