/*
 * Styles window title bars: full width, accent-colored, horizontal children, 20 pixels tall times
 * Simulator.scale, with 2px padding.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

import net.ZaldeVel.menu.Simulator;

final class WindowBarStyleBuilder extends StyleBuilder
{

	WindowBarStyleBuilder(GuiTheme theme)
	{
		this.id("nifty-window#bar");
		this.width("100%");
		this.height(20*Simulator.scale + "px");
		this.padding("2px");
		this.childLayoutHorizontal();
		this.backgroundColor(GuiTheme.accentColor);
	}
}
