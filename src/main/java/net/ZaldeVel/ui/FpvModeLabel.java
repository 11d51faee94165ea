package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * The Class FpvModeLabel.
 */
final class FpvModeLabel extends TextBuilder
{
	
	/**
	 * Instantiates a new fpv mode label.
	 *
	 * @param parent the parent
	 */
	FpvModeLabel(final FpvModeLabelPanel parent) {
		// The label height matches the 22-unit row height of FpvModePanel, so the text fills the
		// row.
		super();
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// The text is read through the owner chain, so the settings screen's bundle must be loaded
		// before this builder is created.
		text(parent.owner.owner.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("fpvMode"));
	}
	
	
	
}
