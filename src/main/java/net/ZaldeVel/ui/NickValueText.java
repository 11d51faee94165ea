/*
 * Right-aligned readout with an id given by the caller, 22 scaled pixels high; it starts at 0% to
 * match the nick slider's initial value of 0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NickValueText extends TextBuilder
{
	NickValueText(NickValuePanel panel, String id){
		super(id);
		height(22*Simulator.scale+"px");
		width("100%");
		font(FontManager.getInstance().getFontFileName());
		color(Color.BLACK);
		textHAlignRight();
		text("0%");
	}
}
