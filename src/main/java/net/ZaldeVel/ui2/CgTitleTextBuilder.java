/*
 * Left-aligned black title, 22 pixels times scale high, whose text is the "titleCG" string reached
 * through the padding, row, panel and window builders to the CgDialog bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class CgTitleTextBuilder extends TextBuilder {
	CgTitleTextBuilder(CgTitlePaddingBuilder paddingBuilder) {
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(Color.BLACK);
		this.textHAlignLeft();
		this.text(paddingBuilder.rowBuilder.panelBuilder.windowBuilder.cgWindow.bundle.getString("titleCG"));
	}
}
