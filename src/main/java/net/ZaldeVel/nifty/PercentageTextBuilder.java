/*
 * Builds the left-aligned black percentage label, initially "0.0%", sized 200 by 20 pixels times
 * Simulator.scale, using the shared font file.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class PercentageTextBuilder extends TextBuilder
{

	PercentageTextBuilder(ValuePanelBuilder panel, String id)
	{
		super(id);
		textHAlignLeft();
		alignLeft();
		height(20*Simulator.scale + "px");
		width(200*Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		text("0.0%");
	}
}
