/*
 * Defines the "helixtext" style for left-aligned text whose height scales with Simulator.scale,
 * for example 20 pixels at scale 1 and 40 at scale 2.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

import net.ZaldeVel.menu.Simulator;

final class HelixTextStyleBuilder extends StyleBuilder
{

	HelixTextStyleBuilder(GuiTheme theme)
	{
		this.id("helixtext");
		this.alignLeft();
		this.textHAlignLeft();
		this.height(20*Simulator.scale + "px");
		this.font(FontManager.getInstance().getFontFileName());
		this.color(GuiTheme.textColor);
		this.paddingLeft("4px");
	}
}
