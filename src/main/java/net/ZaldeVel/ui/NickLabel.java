/*
 * Fixed black, left-aligned caption "Nick", 22 scaled pixels high, in the FontManager font, for
 * the nick feed-forward slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NickLabel extends TextBuilder
{
	NickLabel(NickLabelPanel panel){
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		textHAlignLeft();
		text("Nick");
	}
}
