/*
 * Black, left-aligned label in the shared font, 22 px times scale tall, showing the bundle's
 * "frequency" string reached through cell, row, content, window and popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FrequencyHeaderText extends TextBuilder {

	FrequencyHeaderText(FrequencyHeaderCell frequencyHeaderCell) {
		super();
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);	
		text(frequencyHeaderCell.row.content.window.popup.strings.getString("frequency"));
	}
}
