/*
 * Configures the right-aligned black text that shows the selected music file: 90 percent of the
 * row wide, 40 scaled pixels high, in the application font.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FilenameTextBuilder extends TextBuilder {

	FilenameTextBuilder(FilenameRowBuilder parent, String id) {
		super(id);
		width("90%");
		alignRight();
		textHAlignRight();
		height(40 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		// Starts empty; MusicPopup.updateFileNameText puts path, newline and name here once the
		// window exists.
		text("");
	}
}
