/*
 * Builds a left-aligned black label, scaled by Simulator.scale, showing the bundle's "fpvDistance"
 * text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class DistanceLabel.
 */
final class DistanceLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new distance label.
	 *
	 * @param parent the parent
	 */
	DistanceLabel(final DistanceLabelPanel parent) {
		super();
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// The text is looked up once, here; every link from parent.owner.owner to the popup's
		// bundle must already be set, or construction fails.
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("fpvDistance"));
	}
	
	
	
}
