/*
 * Builds the hint font label in black, left-aligned, in the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HintFontLabelBuilder
extends TextBuilder
{
	HintFontLabelBuilder(HintFontLabelPanelBuilder paramHintFontLabelPanelBuilder)
	{
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Reads hintFontColor through the chain of parent links, so label panel, row, group, page
		// and tab must all be linked first.
		text(paramHintFontLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("hintFontColor"));
	}
}
