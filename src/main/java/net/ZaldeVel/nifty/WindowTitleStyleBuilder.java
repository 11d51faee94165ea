/*
 * Styles window titles: fills the remaining width, 20 pixels tall times scale, centered text
 * ignoring the mouse, inheriting base-font but setting its own font and darkColor.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

import net.ZaldeVel.menu.Simulator;

final class WindowTitleStyleBuilder extends StyleBuilder
{

	WindowTitleStyleBuilder(GuiTheme theme)
	{
		this.id("nifty-window#title");
		this.width("*");
		this.height(20*Simulator.scale + "px");
		alignCenter();
		valignCenter();
		textHAlignCenter();
		textVAlignCenter();
		visibleToMouse(false);
		base("base-font");
		font(FontManager.getInstance().getFontFileName());
		color(GuiTheme.darkColor);
	}
}
