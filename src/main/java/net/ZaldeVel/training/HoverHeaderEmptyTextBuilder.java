/*
 * Provides a blank, left-aligned black text in the shared font, 22 pixels high times the scale, so
 * the empty header cell has the same height as its neighbouring header texts.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class HoverHeaderEmptyTextBuilder extends TextBuilder {

	HoverHeaderEmptyTextBuilder(final HoverHeaderEmptyCellBuilder headerCell) {
		this.height(22 * Simulator.scale + "px");
		this.font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		this.text("");
	}
}
