/*
 * Fixed black, left-aligned caption "Pitch", 22 scaled pixels high, in the FontManager font, for
 * the pitch feed-forward slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PitchLabel extends TextBuilder
{
	PitchLabel(PitchLabelPanel panel){
		height(22*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		textHAlignLeft();
		text("Pitch");
	}
}
