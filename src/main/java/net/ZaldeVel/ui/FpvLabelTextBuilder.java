package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

/**
 * Left-aligned black label in the font from FontManager, with text from the "fpv" key of the
 * bundle.
 */
final class FpvLabelTextBuilder extends TextBuilder {

	/**
	 * Creates and initializes the TextBuilder object
	 * 
	 * @param fpvLabelPanel
	 *            The panel where the label for the first person view is placed
	 */
	FpvLabelTextBuilder(FpvLabelPanel fpvLabelPanel) {
		// Label height.
		height(22 * Simulator.scale + "px");
		// Custom font inside text.
		font(FontManager.getInstance().getFontFileName());
		// Text alignment and color.
		textHAlignLeft();
		color(Color.BLACK);
		// Text.
		text(fpvLabelPanel.fpvRow.settingsScreen.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("fpv"));
	}

}
