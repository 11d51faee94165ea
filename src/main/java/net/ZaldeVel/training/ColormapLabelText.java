/*
 * Builds the colormap row's label: black, left-aligned, 22 scaled units tall and in the shared
 * font file.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class ColormapLabelText extends TextBuilder
{
	ColormapLabelText(ColormapLabelCellPanel owner)
	{
		this.height(22 * Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.textHAlignLeft();
		this.color(Color.BLACK);
		// Climbs from label cell to row, content panel and window builder to reach the popup's
		// resource bundle.
		this.text(owner.parent.parent.window.owner.bundle.getString("flightPathColormap"));
	}
}
