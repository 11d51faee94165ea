/*
 * Styles window bodies: full width, height "*" to take the remaining space, 8px padding, light
 * background.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class WindowContentStyleBuilder extends StyleBuilder
{

	WindowContentStyleBuilder(GuiTheme theme)
	{
		this.id("nifty-window#content");
		this.width("100%");
		this.height("*");
		this.padding("8px");
		this.childLayoutCenter();
		this.backgroundColor(GuiTheme.lightColor);
	}
}
