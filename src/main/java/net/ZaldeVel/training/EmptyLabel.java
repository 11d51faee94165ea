/*
 * Builds a blank text element with the captions' font, colour, alignment and 22 × Simulator.scale
 * height, so the cell holding it keeps a caption's height.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class EmptyLabel extends TextBuilder {
	EmptyLabel(HalfWidthSpacerRow parentPanel) {
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text("");
	}
}
