/*
 * Gives Nifty scroll panels the theme's light background color; no other property is set.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class ScrollPanelStyleBuilder extends StyleBuilder
{

	ScrollPanelStyleBuilder(GuiTheme theme)
	{
		id("nifty-scrollpanel#scrollpanel");
		backgroundColor(GuiTheme.lightColor);
	}
}
