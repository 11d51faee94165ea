/*
 * Black, left-aligned heading text for the feed-forward section, with scaled height and padding
 * and the font file from the shared FontManager.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FeedForwardHeaderText extends TextBuilder
{
	FeedForwardHeaderText(FeedForwardHeader header){
		alignLeft();
		textHAlignLeft();
		height(20*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4*Simulator.scale+"px");
		color(Color.BLACK);
		// Fixed English caption, not looked up in the simulator's resource bundle.
		text("Feed Forward Factors");
	}
}
