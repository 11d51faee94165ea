/*
 * Builds the black, left-aligned size caption, using FontManager's font and bundle text reached
 * through the cell, row, panel, window and owner chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SizeLabel extends TextBuilder
{
	SizeLabel(SizeLabelCell parent0)
	{
		super();
		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text(parent0.parent.parent.window.owner.bundle.getString("flightPathSize"));
	}
}
