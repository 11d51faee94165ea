/*
 * Styles tab button labels: inherits base-font, centers text both ways, and is invisible to the
 * mouse, leaving mouse handling to the button.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.StyleBuilder;

final class TabButtonTextStyleBuilder extends StyleBuilder
{

	TabButtonTextStyleBuilder(GuiTheme theme)
	{
		id("nifty-tab-button#text");
		base("base-font");
		alignCenter();
		valignCenter();
		textHAlignCenter();
		textVAlignCenter();
		color(GuiTheme.textColor);
		visibleToMouse(false);
	}
}
